/* Stand-in for the Bukkit API (stubs/): a firework burst, made with its builder. */
package org.bukkit;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE
	}

	private final boolean flicker;
	private final boolean trail;
	private final Color color;
	private final Color fade;
	private final Type type;

	private FireworkEffect(Builder b) {
		flicker = b.flicker;
		trail = b.trail;
		color = b.color;
		fade = b.fade;
		type = b.type;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return type + " " + color + "->" + fade + (flicker ? " flicker" : "") + (trail ? " trail" : "");
	}

	public static final class Builder {
		private boolean flicker;
		private boolean trail;
		private Color color;
		private Color fade;
		private Type type = Type.BALL;

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		/**
		 * Only the last colour given is kept, whereas Bukkit's builder adds each colour to a list.
		 */
		public Builder withColor(Color color) {
			this.color = color;
			return this;
		}

		/**
		 * The fade colour is likewise replaced, not added to a list as in Bukkit.
		 */
		public Builder withFade(Color fade) {
			this.fade = fade;
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		/**
		 * This builds even with no colour set, leaving color null, whereas Bukkit throws
		 * IllegalStateException when no colour was added.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(this);
		}
	}
}
