/* Stand-in for the old EffectLib (stubs/): a rings of particles rising around the entity. */
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;
import de.slikey.effectlib.util.ParticleEffect;

public class WarpEffect extends Effect {
	public ParticleEffect particle = ParticleEffect.FLAME;
	public double radius = 1;
	public int rings = 1;

	public WarpEffect(EffectManager effectManager) {
		super(effectManager);
	}

	@Override
	public void onRun() {
		particle.display(getEntity().getLocation(), 0, 0, 0, 0, rings);
	}
}
