/*
 * Checks the rules the customgame data block keeps: no edits while it is Active, unique and
 * existing names, Remove and ClearAll on stored entries, block-broken triggers that match type and
 * coordinates and fire once each, a statusset action, and which placed data block is recorded or
 * linked. Most tests start from JobsTest.withDataBlock and drive the game through run, asserting
 * the lines it returns. Several write entries straight into the block's persistent data through
 * data.
 */
package net.evlazo;

import static net.evlazo.JobsTest.run;
import static net.evlazo.JobsTest.withDataBlock;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.evlazo.network.CustomgameModVariables;
import net.evlazo.procedures.ABlockIsBrokenDoProcedure;
import net.evlazo.procedures.ElementsAmountReturnProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.launcher.Launcher;

/**
 * The rules the jobs rest on. The data block is at 2 64 0; some tests write its data directly.
 */
class RulesTest {
	/**
	 * Entries put into this tag are later read back by /cg commands, so the tests treat it as the
	 * data block's own stored data.
	 */
	static CompoundTag data(Launcher game) {
		return game.server.m_129783_().m_7702_(new BlockPos(2, 64, 0)).getPersistentData();
	}

	@Test
	void editsAreRefusedWhileTheDataBlockIsActive() {
		Launcher game = withDataBlock();
		// Gives Remove real targets (script s, group g) and sets a name, then turns the block
		// Active.
		run(game, "/cg Script Create s", "close", "/cg Group Create g", "/cg Name Set n", "/cg Data StatusSet Active");
		// The second line of the query holds the block entity and its data; it is compared at the
		// end to show that the refused commands changed nothing.
		String before = run(game, "block 2 64 0").get(1);
		// The command itself is the assertion message, so a failure names the edit that got
		// through.
		for (String command : List.of("/cg Script Create x", "/cg Script Remove s", "/cg Script ClearAll", "/cg Actions Create x", "/cg Actions Remove x", "/cg Actions ClearAll", "/cg Trigger Create x",
				"/cg Trigger Remove x", "/cg Trigger ClearAll", "/cg Group Create x", "/cg Group Remove g", "/cg Group ClearAll", "/cg Name Set x", "/cg Name Remove"))
			assertEquals(List.of("[chat] Error: Block status is not Disabled"), run(game, command), command);
		assertEquals(before, run(game, "block 2 64 0").get(1));
	}

	@Test
	void duplicateAndMissingNames() {
		Launcher game = withDataBlock();
		run(game, "/cg Script Create s", "close", "/cg Actions Create a", "close", "/cg Trigger Create t", "close", "/cg Group Create g");
		assertEquals(List.of("[chat] Error: Script already exists", "[chat] Error: Action already exists", "[chat] Error: Trigger already exists", "[chat] Error: Group already exists"),
				run(game, "/cg Script Create s", "/cg Actions Create a", "/cg Trigger Create t", "/cg Group Create g"));
		assertEquals(List.of("[chat] Error: This script does not exist", "[chat] Error: This action does not exist", "[chat] Error: This trigger does not exist", "[chat] Error: This group does not exist"),
				run(game, "/cg Script Remove x", "/cg Actions Remove x", "/cg Trigger Remove x", "/cg Group Remove x"));
		// With s, ab and b, the list reads /s\/ab\/b\: each name is wrapped as /name\ in creation
		// order, so ab and b stay apart.
		run(game, "/cg Script Create ab", "close", "/cg Script Create b", "close", "/cg Actions Create ab", "close", "/cg Actions Create b", "close");
		assertEquals(List.of("[chat] /s\\/ab\\/b\\", "[chat] /a\\/ab\\/b\\"), run(game, "/cg Script List", "/cg Actions List"));
	}

	@Test
	void removeCutsOneEntryAndClearAllEmptiesEveryOne() {
		Launcher game = withDataBlock();
		for (String kind : List.of("script", "action", "trigger")) {
			// Lists go under "<kind>s" and bodies under "<name>-<kind>"; for example, "b-script"
			// holds "b body". Groups get a list only.
			data(game).m_128359_(kind + "s", "/a\\/b\\/c\\");
			for (String name : List.of("a", "b", "c"))
				data(game).m_128359_(name + "-" + kind, name + " body");
		}
		data(game).m_128359_("groups", "/a\\/b\\/c\\");
		// Removing b drops it from the list and empties its body, while a's body is kept.
		assertEquals(List.of("[chat] Successfuly deleted", "[chat] /a\\/c\\", "[chat] ", "[chat] a body"), run(game, "/cg Script Remove b", "/cg Script List", "/cg Script DetailedDescription b", "/cg Script DetailedDescription a"));
		assertEquals(List.of("[chat] Successfuly deleted", "[chat] /b\\/c\\", "[chat] "), run(game, "/cg Actions Remove a", "/cg Actions List", "/cg Actions DetailedDescription a"));
		assertEquals(List.of("[chat] Successfuly deleted", "[chat] /a\\/b\\", "[chat] "), run(game, "/cg Trigger Remove c", "/cg Trigger List", "/cg Trigger DetailedDescription c"));
		// Group Remove answers "removed" where the other kinds answer "deleted".
		assertEquals(List.of("[chat] Successfuly removed", "[chat] /a\\/c\\"), run(game, "/cg Group Remove b", "/cg Group List"));
		run(game, "/cg Script ClearAll", "/cg Actions ClearAll", "/cg Trigger ClearAll", "/cg Group ClearAll");
		// ClearAll leaves all thirteen keys in place, each set to an empty string, lists and
		// bodies alike, rather than removing them.
		assertEquals("{a-action:\"\",a-script:\"\",a-trigger:\"\",actions:\"\",b-action:\"\",b-script:\"\",b-trigger:\"\",c-action:\"\",c-script:\"\",c-trigger:\"\",groups:\"\",scripts:\"\",triggers:\"\"}",
				data(game).toString());
	}

	/**
	 * The trigger's block type and each coordinate must match the broken block's, or be null.
	 */
	@Test
	void aTriggerMatchesTheBrokenBlocksTypeAndCoordinates() {
		Launcher game = withDataBlock();
		ServerLevel level = game.server.m_129783_();
		data(game).m_128359_("gold-action", "type=execute,command=setblock ~ ~ ~ minecraft:gold_block");
		// Each row is block type, x, y, z and whether the gold action should fire; the event is
		// stone at 5.0 64.0 5.0. The last row fires because 5.0 and 64 match as numbers. A single
		// wrong coordinate, such as x=6, stops it.
		String[][] cases = {{"minecraft:stone", "5", "64", "5", "fires"}, {"minecraft:dirt", "5", "64", "5", ""}, {"null", "null", "null", "null", "fires"}, {"null", "6", "null", "null", ""},
				{"null", "null", "65", "null", ""}, {"null", "null", "null", "4", ""}, {"null", "5.0", "64", "null", "fires"}};
		for (String[] trigger : cases) {
			CustomgameModVariables.WorldVariables.get(level).passvalues1 = "type=blockbreak,blockid=minecraft:stone,x=5.0,y=64.0,z=5.0";
			ABlockIsBrokenDoProcedure.execute(level, 2, 64, 0, "type=blockbroken,blocktype=" + trigger[0] + ",coordinates=(x=" + trigger[1] + ",y=" + trigger[2] + ",z=" + trigger[3] + "),do=gold");
			// The query prints "5 64 5: <block>", so substring(8) skips the 8-character position
			// prefix.
			assertEquals(trigger[4].isEmpty() ? "minecraft:air" : "minecraft:gold_block", run(game, "block 5 64 5").get(0).substring(8), String.join(" ", trigger));
			// Breaking the gold block leaves air for the next case.
			run(game, "break 5 64 5");
		}
	}

	@Test
	void eachTriggerFiresOncePerBrokenBlock() {
		Launcher game = withDataBlock();
		data(game).m_128359_("triggers", "/t1\\/t2\\");
		data(game).m_128359_("t1-trigger", "type=blockbroken,blocktype=null,coordinates=(x=null,y=null,z=null),do=hi");
		data(game).m_128359_("t2-trigger", "type=blockbroken,blocktype=minecraft:stone,coordinates=(x=null,y=null,z=null),do=there");
		data(game).m_128359_("hi-action", "type=execute,command=say hi");
		data(game).m_128359_("there-action", "type=execute,command=say there");
		run(game, "/cg Data StatusSet Active", "give minecraft:stone");
		// One break of stone matches both triggers, and each action prints once, in the order of
		// the triggers list.
		assertEquals(List.of("placed minecraft:stone at 5 64 5", "broke minecraft:stone at 5 64 5", "[chat] [] hi", "[chat] [] there"), run(game, "place 5 64 5 minecraft:stone", "break 5 64 5"));
		// Five further ticks print nothing, so no trigger fires again later.
		assertEquals(List.of(), run(game, "tick 5"));
	}

	@Test
	void aStatusSetActionDisablesTheBlockAtTypedCoordinates() {
		Launcher game = withDataBlock();
		// Going Active and then Disabled unlocks editing. The action editor gets the data block's
		// own coordinates, 2 64 0, typed into its three fields before the block is turned Active
		// again.
		run(game, "/cg Data StatusSet Active", "/cg Data StatusSet Disabled", "/cg Actions Create off", "click 2", "type 0 2", "type 1 64", "type 2 0", "click 3", "/cg Data StatusSet Active");
		// ForceRun prints nothing, yet the status read afterwards is Disabled, so the action
		// switched off the data block at the typed coordinates.
		assertEquals(List.of("[chat] type=statusset,coordinates=(x=2,y=64,z=0),do=deactivate", "[chat] Block status: Disabled"),
				run(game, "/cg Actions DetailedDescription off", "/cg Actions ForceRun off", "/cg Data StatusGet"));
	}

	@Test
	void onlyTheAwaitedDataBlockIsRecorded() {
		Launcher game = Launcher.start();
		run(game, "give customgame:data_block 2");
		assertEquals(List.of("placed customgame:data_block[status=false] at 2 64 0"), run(game, "place 2 64 0 customgame:data_block"));
		// The block placed before CreateSlot was not recorded, so no data block is chosen.
		assertEquals(List.of("[chat] Error: There is no data block chosen", "[chat] Error: There is no data exists"), run(game, "/cg Data StatusGet", "/cg Data Delete"));
		run(game, "/cg Data CreateSlot", "place 0 64 3 customgame:data_block");
		// The give's line comes first, so subList(1, 2) keeps just the placement at 0 64 4.
		assertEquals(List.of("placed customgame:data_block[status=false] at 0 64 4"), run(game, "give customgame:data_block", "place 0 64 4 customgame:data_block").subList(1, 2));
		// Delete removes the block placed right after CreateSlot, at 0 64 3, not the later one at
		// 0 64 4.
		assertEquals(List.of("[chat] Success", "0 64 3: minecraft:air"), run(game, "/cg Data Delete", "block 0 64 3"));
	}

	@Test
	void linkNeedsAStartBlockLookedAtAndAChosenDataBlock() {
		Launcher game = Launcher.start();
		run(game, "give customgame:start_block", "place 0 64 3 customgame:start_block");
		// Link checks the looked-at block before the chosen data block: looking away gives the
		// start-block error even though no data block is chosen.
		assertEquals(List.of("[chat] Error: You are not looking at a start block"), run(game, "look 0 70 0", "/cg Data Link"));
		assertEquals(List.of("[chat] Error: There is no data block chosen"), run(game, "look 0 64 3", "/cg Data Link"));
		assertEquals("block entity customgame:start_block {}", run(game, "block 0 64 3").get(1));
	}

	@Test
	void elementsAmountCountsOneCharacterSeparators() {
		// Two single backslashes give 2. The two-character separator ",," counts nothing in
		// "a,,b", and null input counts 0.
		assertEquals(2, ElementsAmountReturnProcedure.execute("/a\\/b\\", "\\"));
		assertEquals(0, ElementsAmountReturnProcedure.execute("a,,b", ",,"));
		assertEquals(0, ElementsAmountReturnProcedure.execute(null, ","));
	}
}
