/*
 * Plays the mod's commands and screens through a Launcher session and compares the output line by
 * line, with chat lines marked [chat]. Each test starts its own game. run feeds input lines in
 * order and joins their output, and withDataBlock sets up the data block most tests need. Later
 * steps in a test rely on state left by earlier ones, such as the chosen data block or the open
 * screen.
 */
package net.evlazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraftforge.launcher.Launcher;

/**
 * One test for each job of the mod, played through the launcher as a player plays it. Dev stands
 * at 0.5 64 0.5; the data block goes to 2 64 0.
 */
class JobsTest {
	static List<String> run(Launcher game, String... lines) {
		// Output keeps input order, and a line that prints nothing adds nothing, which is why op,
		// give and place steps vanish from expected lists.
		List<String> output = new ArrayList<>();
		for (String line : lines)
			output.addAll(game.run(line));
		return output;
	}

	static Launcher withDataBlock() {
		Launcher game = Launcher.start();
		// CreateSlot gives one data block and place puts it at 2 64 0, which also makes it the
		// block the Data commands act on, as deleteRemovesTheChosenDataBlock shows.
		run(game, "/cg Data CreateSlot", "place 2 64 0 customgame:data_block");
		return game;
	}

	static String blockEntity(Launcher game, String pos) {
		// The block query prints the state line first and the block entity data second, so index 1
		// is the data.
		return run(game, "block " + pos).get(1);
	}

	@Test
	void cgIsRefusedBelowPermissionLevel3() {
		Launcher game = Launcher.start();
		assertEquals(List.of("[chat] Unknown or incomplete command, see below for error", "[chat] cg Data CreateSlot<--[HERE]"), run(game, "op 2", "/cg Data CreateSlot"));
		assertEquals(List.of("the inventory is empty"), run(game, "inv"));
		assertEquals(List.of("[chat] Success: Place this block where you want to save minigames' data"), run(game, "op 3", "/cg Data CreateSlot"));
	}

	@Test
	void createSlotGivesOneDataBlockAndWaits() {
		Launcher game = Launcher.start();
		assertEquals(List.of("[chat] Success: Place this block where you want to save minigames' data"), run(game, "/cg Data CreateSlot"));
		assertEquals(List.of("[chat] Error: Mod already waits you to put the data block"), run(game, "/cg Data CreateSlot"));
		assertEquals(List.of("slot 0: 1 customgame:data_block"), run(game, "inv"));
	}

	@Test
	void placingTheDataBlockRecordsItsPosition() {
		Launcher game = Launcher.start();
		run(game, "/cg Data CreateSlot", "give customgame:data_block 3");
		assertEquals(List.of("placed customgame:data_block[status=false] at 2 64 0", "[chat] Successfuly placed data block to 2.0 64.0 0.0"), run(game, "place 2 64 0 customgame:data_block"));
		assertEquals(List.of("the inventory is empty"), run(game, "inv"));
		assertEquals(List.of("[chat] Block status: Disabled"), run(game, "/cg Data StatusGet"));
	}

	@Test
	void chooseTakesTheDataBlockLookedAt() {
		Launcher game = withDataBlock();
		run(game, "/cg Data StatusSet Active", "give customgame:data_block", "place 0 64 3 customgame:data_block", "look 0 64 3");
		assertEquals(List.of("[chat] Success: Chose the data block at 0 64 3"), run(game, "/cg Data Choose"));
		assertEquals(List.of("[chat] Block status: Disabled"), run(game, "/cg Data StatusGet"));
		assertEquals(List.of("[chat] Error: You are not looking at a data block"), run(game, "look 0 70 0", "/cg Data Choose"));
	}

	@Test
	void statusSetAndGet() {
		Launcher game = withDataBlock();
		assertEquals(List.of("[chat] Block status: Active"), run(game, "/cg Data StatusSet Active", "/cg Data StatusGet"));
		assertEquals("2 64 0: customgame:data_block[status=true]", run(game, "block 2 64 0").get(0));
		assertEquals(List.of("[chat] Block status: Disabled"), run(game, "/cg Data StatusSet Disabled", "/cg Data StatusGet"));
	}

	@Test
	void deleteRemovesTheChosenDataBlock() {
		Launcher game = withDataBlock();
		assertEquals(List.of("[chat] Success"), run(game, "/cg Data Delete"));
		assertEquals(List.of("2 64 0: minecraft:air"), run(game, "block 2 64 0"));
		assertEquals(List.of("[chat] Error: There is no data block chosen"), run(game, "/cg Data StatusGet"));
	}

	@Test
	void linkStoresTheDataBlockOnTheStartBlock() {
		Launcher game = withDataBlock();
		run(game, "give customgame:start_block", "place 0 64 3 customgame:start_block", "look 0 64 3");
		assertEquals(List.of("[chat] Success: Linked the start block to the data block at 2.0 64.0 0.0"), run(game, "/cg Data Link"));
		assertEquals("block entity customgame:start_block {datax:2.0d,datay:64.0d,dataz:0.0d}", blockEntity(game, "0 64 3"));
	}

	@Test
	void nameSetGetRemove() {
		Launcher game = withDataBlock();
		assertEquals(List.of("[chat] alpha"), run(game, "/cg Name Set alpha", "/cg Name Get"));
		assertEquals(List.of("[chat] Error: Block status is not Disabled", "[chat] Error: Block status is not Disabled", "[chat] alpha"),
				run(game, "/cg Data StatusSet Active", "/cg Name Set beta", "/cg Name Remove", "/cg Name Get"));
		assertEquals(List.of("[chat] Successfuly deleted game", "[chat] "), run(game, "/cg Data StatusSet Disabled", "/cg Name Remove", "/cg Name Get"));
	}

	@Test
	void scripts() {
		Launcher game = withDataBlock();
		assertEquals("screen ScriptCreationScreen \"ScriptCreation\"", run(game, "/cg Script Create s", "screen").get(0));
		// Typing (jump) into field 0 and clicking button 1 stores the script and leaves no screen
		// open.
		run(game, "type 0 (jump)", "click 1");
		assertEquals(List.of("error: java.lang.IllegalStateException: no screen is open"), run(game, "screen"));
		// List shows each name between a slash and a backslash, so s reads /s\ on its own.
		assertEquals(List.of("[chat] /s\\", "[chat] (jump)"), run(game, "/cg Script List", "/cg Script DetailedDescription s"));
		assertEquals(List.of("[chat] Successfuly deleted", "[chat] "), run(game, "/cg Script Remove s", "/cg Script List"));
		// Create registers the name before anything is saved, so us stays listed after close.
		// Removing the already removed s is an error.
		assertEquals(List.of("[chat] Error: This script does not exist", "[chat] /us\\"), run(game, "/cg Script Create us", "close", "/cg Script Remove s", "/cg Script List"));
		assertEquals(List.of("[chat] Successfuly cleared all scripts", "[chat] "), run(game, "/cg Script Create a", "close", "/cg Script ClearAll", "/cg Script List"));
		// A quoted name carrying escaped backslashes is rejected with a syntax error.
		assertEquals(List.of("[chat] Error: Syntax error"), run(game, "/cg Script Create \"a\\\\b\"", "close", "/cg Script ClearAll"));
	}

	@Test
	void actions() {
		Launcher game = withDataBlock();
		assertEquals("screen ActionCreationScreen \"ActionCreation\"", run(game, "/cg Actions Create jump", "screen").get(0));
		// Button 1 of the action screen leads to ExecuteCommandMenu. Elsewhere, button 0 leads to
		// RunScriptMenu and button 2 to the status-set screen.
		assertEquals("screen ExecuteCommandMenuScreen \"ExecuteCommandMenu\"", run(game, "click 1", "screen").get(0));
		run(game, "type 0 say hi", "click 1", "/cg Actions Create run", "click 0", "type 0 s", "click 1", "close", "/cg Actions Create on", "click 2", "click 4", "click 5", "click 3");
		// The on action records the data block from withDataBlock at 2.0 64.0 0.0, and the list
		// keeps creation order.
		assertEquals(List.of("[chat] type=execute,command=say hi", "[chat] type=runscript,name=s", "[chat] type=statusset,coordinates=(x=2.0,y=64.0,z=0.0),do=activate", "[chat] /jump\\/run\\/on\\"),
				run(game, "/cg Actions DetailedDescription jump", "/cg Actions DetailedDescription run", "/cg Actions DetailedDescription on", "/cg Actions List"));
		assertEquals(List.of("[chat] Successfuly deleted", "[chat] /jump\\/on\\"), run(game, "/cg Actions Remove run", "/cg Actions List"));
		// Names match whole: ump does not remove jump.
		assertEquals(List.of("[chat] Error: This action does not exist", "[chat] /jump\\/on\\"), run(game, "/cg Actions Remove ump", "/cg Actions List"));
		// After ClearAll, describing a cleared name prints an empty line rather than an error.
		assertEquals(List.of("[chat] Successfuly cleared all actions", "[chat] ", "[chat] "), run(game, "/cg Actions ClearAll", "/cg Actions List", "/cg Actions DetailedDescription jump"));
	}

	@Test
	void forceRunRunsEachKindOfAction() {
		Launcher game = withDataBlock();
		run(game, "/cg Actions Create hi", "click 1", "type 0 say hi", "click 1", "/cg Actions Create gold", "click 1", "type 0 setblock ~ ~ ~ minecraft:gold_block", "click 1");
		run(game, "/cg Actions Create on", "click 2", "click 4", "click 5", "click 3", "/cg Script Create both", "type 0 (hi)(gold)", "click 1", "/cg Actions Create script", "click 0", "type 0 both", "click 1", "close");
		assertEquals(List.of("[chat] [] hi"), run(game, "/cg Actions ForceRun hi"));
		// The script both runs hi, then gold. setblock ~ ~ ~ runs where Dev stands, 0.5 64 0.5, so
		// gold appears at 0 64 0.
		assertEquals(List.of("[chat] [] hi", "0 64 0: minecraft:gold_block"), run(game, "/cg Actions ForceRun script", "block 0 64 0"));
		assertEquals(List.of("[chat] Block status: Active"), run(game, "/cg Actions ForceRun on", "/cg Data StatusGet"));
		run(game, "/cg Data StatusSet Disabled", "/cg Actions Create none", "click 0", "type 0 nothing", "click 1", "close");
		// A missing action, and an action naming a missing script, both run without any output.
		assertEquals(List.of(), run(game, "/cg Actions ForceRun missing", "/cg Actions ForceRun none"));
	}

	@Test
	void groupsAndTheirTeams() {
		Launcher game = withDataBlock();
		assertEquals(List.of("[chat] Successfuly created group red", "[chat] Successfuly created group blue", "[chat] /red\\/blue\\"), run(game, "/cg Group Create red", "/cg Group Create blue", "/cg Group List"));
		// Creating a group also makes the server lookup for that name, here red, return something.
		assertNotNull(game.server.m_129783_().m_6188_().m_83489_("red"));
		assertEquals(List.of("[chat] Error: This group does not exist", "[chat] /red\\/blue\\"), run(game, "/cg Group Remove re", "/cg Group List"));
		assertEquals(List.of("[chat] Successfuly removed", "[chat] /blue\\"), run(game, "/cg Group Remove red", "/cg Group List"));
		// Removing red frees the name to be created again.
		assertEquals(List.of("[chat] Successfuly created group red"), run(game, "/cg Group Create red"));
		assertEquals(List.of("[chat] Successfuly deleted all groups", "[chat] "), run(game, "/cg Group ClearAll", "/cg Group List"));
		// ClearAll also empties that lookup for blue.
		assertNull(game.server.m_129783_().m_6188_().m_83489_("blue"));
	}

	@Test
	void triggers() {
		Launcher game = withDataBlock();
		assertEquals("screen TriggerCreationScreen \"TriggerCreation\"", run(game, "/cg Trigger Create t", "screen").get(0));
		assertEquals("screen ABlockIsBrokenScreen \"ABlockIsBroken\"", run(game, "click 0", "screen").get(0));
		// Stone in the menu's slot 0 sets the block type. Typing any into field 2 leaves z unset,
		// shown as z=null.
		run(game, "slot 0 minecraft:stone", "click 5", "click 6", "type 0 5", "type 1 64", "type 2 any", "type 3 gold", "click 4");
		// The stone ends up back in the player's slot 0, since ABlockIsBrokenMenu hands its slot 0
		// back when it closes.
		assertEquals(List.of("[chat] type=blockbroken,blocktype=minecraft:stone,coordinates=(x=5,y=64,z=null),do=gold", "[chat] /t\\", "slot 0: 1 minecraft:stone"),
				run(game, "/cg Trigger DetailedDescription t", "/cg Trigger List", "inv"));
		assertEquals(List.of("[chat] Successfuly deleted", "[chat] "), run(game, "/cg Trigger Remove t", "/cg Trigger List"));
		assertEquals(List.of("[chat] Error: This trigger does not exist", "[chat] /ut\\"), run(game, "/cg Trigger Create ut", "close", "/cg Trigger Remove t", "/cg Trigger List"));
		assertEquals(List.of("[chat] Successfuly cleared all triggers", "[chat] "), run(game, "/cg Trigger Create u", "close", "/cg Trigger ClearAll", "/cg Trigger List"));
	}

	@Test
	void aTriggerFiresOnlyWhileTheDataBlockIsActive() {
		Launcher game = withDataBlock();
		run(game, "/cg Actions Create gold", "click 1", "type 0 setblock ~ ~ ~ minecraft:gold_block", "click 1");
		run(game, "/cg Trigger Create t", "click 0", "slot 0 minecraft:stone", "click 5", "type 3 gold", "click 4", "give minecraft:stone 3", "give minecraft:dirt");
		// Breaking stone while Active runs the gold action at the broken block, 5 64 5. Dirt
		// matches nothing, and after Disabled, stone no longer fires.
		run(game, "/cg Data StatusSet Active", "place 5 64 5 minecraft:stone", "break 5 64 5", "place 6 64 6 minecraft:dirt", "break 6 64 6");
		assertEquals(List.of("5 64 5: minecraft:gold_block", "6 64 6: minecraft:air"), run(game, "block 5 64 5", "block 6 64 6"));
		run(game, "/cg Data StatusSet Disabled", "place 7 64 7 minecraft:stone", "break 7 64 7");
		assertEquals(List.of("7 64 7: minecraft:air"), run(game, "block 7 64 7"));
	}

	@Test
	void startBlockScreenSavesItsName() {
		Launcher game = Launcher.start();
		run(game, "give customgame:start_block", "place 0 64 3 customgame:start_block");
		// use prints a line of its own first, so the screen line, titled Start Block, sits at
		// index 1.
		assertEquals("screen StartBlockGuiScreen \"Start Block\"", run(game, "use 0 64 3", "screen").get(1));
		run(game, "type 0 My Game", "click 1");
		assertEquals("block entity customgame:start_block {name:\"My Game\"}", blockEntity(game, "0 64 3"));
		assertEquals(List.of("error: java.lang.IllegalStateException: no screen is open"), run(game, "screen"));
		// At op 2, using the start block opens no screen.
		assertEquals(List.of("error: java.lang.IllegalStateException: no screen is open"), run(game, "op 2", "use 0 64 3", "screen").subList(1, 2));
	}

	@Test
	void creativeTabHoldsBothBlocks() {
		// Both blocks appear in the Custom Game tab, data block first.
		assertEquals(List.of("tab \"Custom Game\": customgame:data_block, customgame:start_block"), run(Launcher.start(), "tab"));
	}

	@Test
	void everyScreenOpensWithItsTextureAndLabelsAndEscapeClosesIt() {
		Launcher game = withDataBlock();
		run(game, "give customgame:start_block", "place 0 64 3 customgame:start_block");
		// In each row, the last entry is the texture file with its size, and the entries before it
		// are the input lines that open the screen.
		String[][] screens = {{"/cg Script Create s", "script_creation.png 400x166"}, {"/cg Actions Create a", "action_creation.png 400x200"},
				{"/cg Actions Create b", "click 1", "execute_command_menu.png 400x166"}, {"/cg Actions Create c", "click 0", "run_script_menu.png 400x166"},
				{"/cg Actions Create d", "click 2", "data_block_status_set_action_gui.png 400x200"}, {"/cg Trigger Create t", "trigger_creation.png 400x200"},
				{"/cg Trigger Create u", "click 0", "a_block_is_broken.png 176x166"}, {"use 0 64 3", "start_block_gui.png 176x166"}};
		for (String[] screen : screens) {
			String texture = screen[screen.length - 1];
			run(game, List.of(screen).subList(0, screen.length - 1).toArray(String[]::new));
			List<String> shown = run(game, "screen");
			// The screen output's second line names the texture, and the texture string doubles as
			// the failure message.
			assertEquals("texture customgame:textures/screens/" + texture, shown.get(1), texture);
			// No output line may still contain a raw gui.customgame. key, which catches a label
			// shown as its key instead of its text.
			assertFalse(String.join("\n", shown).contains("gui.customgame."), shown::toString);
			// After key 256 is sent, no screen may remain open.
			assertTrue(run(game, "key 256", "screen").get(0).endsWith("no screen is open"), texture);
		}
	}
}
