/* Stand-in for the old EffectLib (stubs/): firework bursts with a sound at the entity. */
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;
import de.slikey.effectlib.util.ParticleEffect;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Sound;

public class BigBangEffect extends Effect {
	public Color color = Color.RED;
	public Color color2 = Color.ORANGE;
	public Color color3 = Color.YELLOW;
	public Color fadeColor = Color.BLACK;
	public FireworkEffect.Type fireworkType = FireworkEffect.Type.BALL;
	public int explosions = 10;
	public int intensity = 2;
	public double radius = 2;
	public Sound sound = Sound.FIZZ;
	public float soundVolume = 100;

	public BigBangEffect(EffectManager effectManager) {
		super(effectManager);
	}

	@Override
	public void onRun() {
		Location loc = getEntity().getLocation();
		// Only spark particles are shown, explosions × intensity of them (10 × 2 = 20 by default);
		// the colours, firework type and radius are ignored, whereas EffectLib detonates coloured
		// fireworks around the entity.
		ParticleEffect.FIREWORKS_SPARK.display(loc, 0, 0, 0, 0, explosions * intensity);
		loc.getWorld().playSound(loc, sound, soundVolume, 1);
	}
}
