/* Stand-in for the old EffectLib (stubs/): makes the entity jump, once. */
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;

public class JumpEffect extends Effect {
	public JumpEffect(EffectManager effectManager) {
		super(effectManager);
		iterations = 1;
	}

	@Override
	public void onRun() {
		getEntity().setVelocity(getEntity().getVelocity().setY(0.5));
	}
}
