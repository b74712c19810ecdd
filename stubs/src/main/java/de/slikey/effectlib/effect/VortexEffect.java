/* Stand-in for the old EffectLib (stubs/): a vortex of particles around the entity. */
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;
import de.slikey.effectlib.util.ParticleEffect;

public class VortexEffect extends Effect {
	public ParticleEffect particle = ParticleEffect.FLAME;
	public double radius = 1;
	public int circles = 1;
	public int helixes = 1;
	public double radials = 1;

	public VortexEffect(EffectManager effectManager) {
		super(effectManager);
	}

	@Override
	public void onRun() {
		particle.display(getEntity().getLocation(), 0, 0, 0, 0, circles * helixes);
	}
}
