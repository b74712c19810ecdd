/* Stand-in for the old EffectLib (stubs/): a helix of particles around the entity. */
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;
import de.slikey.effectlib.util.ParticleEffect;

public class HelixEffect extends Effect {
	public ParticleEffect particle = ParticleEffect.FLAME;
	public double radius = 1;
	public int strands = 1;
	public double curve = 10;
	public int particles = 20;
	public double rotation;

	public HelixEffect(EffectManager effectManager) {
		super(effectManager);
	}

	@Override
	public void onRun() {
		particle.display(getEntity().getLocation(), 0, 0, 0, 0, particles);
	}
}
