/* Stand-in for the old EffectLib (stubs/): an effect that runs at an entity, iterations times every period ticks. */
package de.slikey.effectlib;

import org.bukkit.entity.Entity;

public abstract class Effect implements Runnable {
	public int period = 1;
	public int iterations = 20;
	public int visibleRange = 20;
	int taskId;
	private final EffectManager effectManager;
	private Entity entity;
	private int done;

	public Effect(EffectManager effectManager) {
		this.effectManager = effectManager;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}

	public void start() {
		effectManager.start(this);
	}

	@Override
	public void run() {
		if (done++ >= iterations || entity.isDead()) {
			effectManager.done(this);
			return;
		}
		onRun();
	}

	/** One iteration, shown at the entity. */
	public abstract void onRun();
}
