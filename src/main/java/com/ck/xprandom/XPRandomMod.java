/*
 * Adds a server command that clears a player's experience and then grants a random number of
 * levels and points. At initialization the Fabric command callback registers a literal tree, x
 * then random, guarded by a permission requirement and handled by giveRandomXp.
 */
package com.ck.xprandom;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XPRandomMod implements ModInitializer {
	public static final String MOD_ID = "xprandom";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Both bounds are inclusive and apply to levels and points alike.
	 */
	private static final int MIN_AMOUNT = 10;
	private static final int MAX_AMOUNT = 100;

	@Override
	public void onInitialize() {
		CommandRegistrationCallback.EVENT.register((commandDispatcher, commandRegistryAccess, registrationEnvironment) -> {
			commandDispatcher.register(
					class_2170.method_9247("x")
							.then(class_2170.method_9247("random")
									.requires(class_2170.method_71774(class_2170.field_31839))
									.executes(XPRandomMod::giveRandomXp))
			);
		});

		LOGGER.info("XPRandom loaded - /x random is ready to hand out XP.");
	}

	private static int giveRandomXp(CommandContext<class_2168> context) throws CommandSyntaxException {
		class_3222 player = context.getSource().method_9207();
		ThreadLocalRandom random = ThreadLocalRandom.current();

		// Clear the player's current experience before granting the new amounts
		player.field_7520 = 0;
		player.field_7495 = 0;
		player.field_7510 = 0.0f;

		// nextInt excludes its upper bound, so adding one makes 100 reachable and each draw falls
		// from 10 to 100.
		int level = random.nextInt(MIN_AMOUNT, MAX_AMOUNT + 1);
		int points = random.nextInt(MIN_AMOUNT, MAX_AMOUNT + 1);

		// Both grants build on the values zeroed above.
		player.method_7316(level);
		player.method_7255(points);

		context.getSource().method_9226(() -> class_2561.method_43470(
				"Gave " + player.method_5477().getString() + " " + level + " XP levels and " + points + " XP points!"), true);

		// Brigadier takes this as the command's result; for example, 37 levels and 52 points
		// return 89.
		return level + points;
	}
}
