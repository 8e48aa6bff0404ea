/*
 * Decides whether a saved block-broken trigger matches the break described in the world variable
 * passvalues1 and, on a match, runs the trigger's action. It reads the block id and x, y, z from
 * passvalues1 and the block type and x, y, z from the trigger by finding each "key=" and taking
 * text up to the next comma; z runs to the end of passvalues1 and up to ")" in the trigger. A
 * trigger field holding the text null is replaced by the broken block's own value, so that
 * comparison sets the value against itself.
 */
package net.evlazo.procedures;

import net.evlazo.network.CustomgameModVariables;
import net.minecraft.world.level.LevelAccessor;

public class ABlockIsBrokenDoProcedure {
	/**
	 * xblock, yblock and zblock play no part in the match; they are only forwarded to the action.
	 * passvalues1 is reread from the world variables on each access, so it must already describe
	 * the current break when this is called.
	 */
	public static void execute(LevelAccessor world, double xblock, double yblock, double zblock, String triggerpass) {
		// A null trigger is ignored; any other trigger must contain blocktype=, x=, y=, z= closed
		// by ")", and do=, or the substring bounds are invalid.
		if (triggerpass == null)
			return;
		// Example: passvalues1 "blockid=minecraft:stone,x=5,y=64,z=-3" and trigger
		// "type=blockbroken,blocktype=null,coordinates=(x=5,y=null,z=-3),do=say hi". blocktype is
		// null, so the id check compares minecraft:stone with itself; x gives 5.0 == 5.0; y is
		// null, so 64.0 meets itself; z reads "-3" in both. All four hold and "say hi" is run.
		// Each key is found at its first occurrence, so no earlier field may contain the same key
		// text.
		if ((CustomgameModVariables.WorldVariables.get(world).passvalues1
				.substring(
						CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("blockid=", 0) + "blockid=".length(),
						CustomgameModVariables.WorldVariables.get(world).passvalues1
								.indexOf(",", CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("blockid=", 0)))
				.equals(triggerpass
						.substring(triggerpass.indexOf("blocktype=", 0) + "blocktype=".length(),
								triggerpass.indexOf(",", triggerpass.indexOf("blocktype=", 0)))
						.equals("null") ? CustomgameModVariables.WorldVariables.get(world).passvalues1
								.substring(
										CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("blockid=", 0) + "blockid=".length(),
										CustomgameModVariables.WorldVariables.get(world).passvalues1
												.indexOf(",", CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("blockid=", 0)))
								: triggerpass.substring(triggerpass.indexOf("blocktype=", 0) + "blocktype=".length(),
										triggerpass.indexOf(",", triggerpass.indexOf("blocktype=", 0))))
						&& new Object() {
							// Each convert trims the text and parses it as a double; any failure,
							// including an empty field, gives 0, so "x=abc" or "x=" compares as 0.
							// "5" and "5.0" both give 5.0 and compare equal.
							double convert(String s) {
								try {
									return Double.parseDouble(s.trim());
								} catch (Exception e) {
								}
								return 0;
							}
						}.convert(CustomgameModVariables.WorldVariables.get(world).passvalues1.substring(
								CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("x=", 0) + 2,
								CustomgameModVariables.WorldVariables.get(world).passvalues1
										.indexOf(",", CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("x=", 0))))
								== (triggerpass.substring(triggerpass.indexOf("x=", 0) + 2, triggerpass.indexOf(",", triggerpass.indexOf("x=", 0))).equals("null")
										? new Object() {
											// Same wildcard rule as the block id: a trigger x of
											// null swaps in the broken x read from passvalues1.
											double convert(String s) {
												try {
													return Double.parseDouble(s.trim());
												} catch (Exception e) {
												}
												return 0;
											}
										}.convert(CustomgameModVariables.WorldVariables.get(world).passvalues1.substring(
												CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("x=", 0) + 2,
												CustomgameModVariables.WorldVariables.get(world).passvalues1
														.indexOf(",", CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("x=", 0))))
										: new Object() {
											double convert(String s) {
												try {
													return Double.parseDouble(s.trim());
												} catch (Exception e) {
												}
												return 0;
											}
										}.convert(triggerpass.substring(triggerpass.indexOf("x=", 0) + 2,
												triggerpass.indexOf(",", triggerpass.indexOf("x=", 0)))))
						&& new Object() {
							double convert(String s) {
								try {
									return Double.parseDouble(s.trim());
								} catch (Exception e) {
								}
								return 0;
							}
						}.convert(CustomgameModVariables.WorldVariables.get(world).passvalues1.substring(
								CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("y=", 0) + 2,
								CustomgameModVariables.WorldVariables.get(world).passvalues1
										.indexOf(",", CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("y=", 0))))
								== (triggerpass.substring(triggerpass.indexOf("y=", 0) + 2, triggerpass.indexOf(",", triggerpass.indexOf("y=", 0))).equals("null")
										? new Object() {
											double convert(String s) {
												try {
													return Double.parseDouble(s.trim());
												} catch (Exception e) {
												}
												return 0;
											}
										}.convert(CustomgameModVariables.WorldVariables.get(world).passvalues1.substring(
												CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("y=", 0) + 2,
												CustomgameModVariables.WorldVariables.get(world).passvalues1
														.indexOf(",", CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("y=", 0))))
										: new Object() {
											double convert(String s) {
												try {
													return Double.parseDouble(s.trim());
												} catch (Exception e) {
												}
												return 0;
											}
										}.convert(triggerpass.substring(triggerpass.indexOf("y=", 0) + 2,
												triggerpass.indexOf(",", triggerpass.indexOf("y=", 0)))))
						&& new Object() {
							// z is the only passvalues1 field read to the end of the string, so
							// passvalues1 must end with the z value; any text after it makes the
							// parse fail and z count as 0.
							double convert(String s) {
								try {
									return Double.parseDouble(s.trim());
								} catch (Exception e) {
								}
								return 0;
							}
						}.convert(CustomgameModVariables.WorldVariables.get(world).passvalues1.substring(
								CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("z=", 0) + 2,
								CustomgameModVariables.WorldVariables.get(world).passvalues1.length()))
								// the saved trigger closes the coordinate group with ")" after z
								== (triggerpass.substring(triggerpass.indexOf("z=", 0) + 2, triggerpass.indexOf(")", triggerpass.indexOf("z=", 0))).equals("null") ? new Object() {
									double convert(String s) {
										try {
											return Double.parseDouble(s.trim());
										} catch (Exception e) {
										}
										return 0;
									}
								}.convert(CustomgameModVariables.WorldVariables.get(world).passvalues1.substring(
										CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("z=", 0) + 2,
										CustomgameModVariables.WorldVariables.get(world).passvalues1.length()))
										: new Object() {
											double convert(String s) {
												try {
													return Double.parseDouble(s.trim());
												} catch (Exception e) {
												}
												return 0;
											}
										}.convert(triggerpass.substring(triggerpass.indexOf("z=", 0) + 2, triggerpass.indexOf(")", triggerpass.indexOf("z=", 0))))))) {
			// The arguments alternate each data block coordinate with the matching passvalues1
			// coordinate. Everything after "do=" is passed whole, commas included, because that
			// field is last.
			CgRunActionCodeLevelProcedure.execute(world, xblock,
					new Object() {
						// A passvalues1 coordinate that fails to parse reaches the action as 0
						// here too.
						double convert(String s) {
							try {
								return Double.parseDouble(s.trim());
							} catch (Exception e) {
							}
							return 0;
						}
					}.convert(CustomgameModVariables.WorldVariables.get(world).passvalues1.substring(
							CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("x=", 0) + 2,
							CustomgameModVariables.WorldVariables.get(world).passvalues1
									.indexOf(",", CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("x=", 0)))),
					yblock,
					new Object() {
						double convert(String s) {
							try {
								return Double.parseDouble(s.trim());
							} catch (Exception e) {
							}
							return 0;
						}
					}.convert(CustomgameModVariables.WorldVariables.get(world).passvalues1.substring(
							CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("y=", 0) + 2,
							CustomgameModVariables.WorldVariables.get(world).passvalues1
									.indexOf(",", CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("y=", 0)))),
					zblock,
					new Object() {
						double convert(String s) {
							try {
								return Double.parseDouble(s.trim());
							} catch (Exception e) {
							}
							return 0;
						}
					}.convert(CustomgameModVariables.WorldVariables.get(world).passvalues1.substring(
							CustomgameModVariables.WorldVariables.get(world).passvalues1.indexOf("z=", 0) + 2,
							CustomgameModVariables.WorldVariables.get(world).passvalues1.length())),
					triggerpass.substring(triggerpass.indexOf("do=", 0) + 3, triggerpass.length()));
		}
	}
}
