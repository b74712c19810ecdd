/* Stand-in for the old EffectLib (stubs/): a notes circling the entity. */
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;
import de.slikey.effectlib.util.ParticleEffect;

public class MusicEffect extends Effect {
	public double radius = 1;

	public MusicEffect(EffectManager effectManager) {
		super(effectManager);
	}

	@Override
	public void onRun() {
		ParticleEffect.NOTE.display(getEntity().getLocation(), 0, 0, 0, 0, 1);
	}
}
