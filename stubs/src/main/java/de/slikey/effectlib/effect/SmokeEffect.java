/* Stand-in for the old EffectLib (stubs/): a puff of smoke at the entity. */
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;
import de.slikey.effectlib.util.ParticleEffect;

public class SmokeEffect extends Effect {
	public ParticleEffect particle = ParticleEffect.SMOKE;

	public SmokeEffect(EffectManager effectManager) {
		super(effectManager);
	}

	@Override
	public void onRun() {
		particle.display(getEntity().getLocation(), 0, 0, 0, 0, 20);
	}
}
