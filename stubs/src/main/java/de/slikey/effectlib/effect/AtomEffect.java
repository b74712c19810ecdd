/* Stand-in for the old EffectLib (stubs/): a nucleus with orbiting particles at the entity. */
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;
import de.slikey.effectlib.util.ParticleEffect;

public class AtomEffect extends Effect {
	public ParticleEffect particleNucleus = ParticleEffect.DRIP_WATER;
	public ParticleEffect particleOrbital = ParticleEffect.DRIP_LAVA;
	public double radius = 1;

	public AtomEffect(EffectManager effectManager) {
		super(effectManager);
	}

	@Override
	public void onRun() {
		particleNucleus.display(getEntity().getLocation(), 0, 0, 0, 0, 10);
		particleOrbital.display(getEntity().getLocation(), 0, 0, 0, 0, 10);
	}
}
