/* Stand-in for the old EffectLib (stubs/): a particle shown on a sphere around the entity. */
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;
import de.slikey.effectlib.util.ParticleEffect;

public class ShieldEffect extends Effect {
	public ParticleEffect particle = ParticleEffect.FLAME;
	public double radius = 1;
	public boolean sphere;
	public int particles = 50;

	public ShieldEffect(EffectManager effectManager) {
		super(effectManager);
	}

	@Override
	public void onRun() {
		particle.display(getEntity().getLocation(), 0, 0, 0, 0, particles);
	}
}
