/*
 * A container screen with one wide text box and a save button over a 400 by 166 background image.
 * The constructor copies the world, block coordinates and player from the menu; initialization
 * creates the box and button relative to the screen's left and top offsets and stores both in the
 * menu's static guistate map. A save click sends a message with button id 0 and the coordinates to
 * the server and runs the same handler on the client. Key handling, ticking and resize handling
 * keep the box typed into, animated and its text kept across a resize.
 */
package net.evlazo.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.evlazo.CustomgameMod;
import net.evlazo.network.RunScriptMenuButtonMessage;
import net.evlazo.world.inventory.RunScriptMenuMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RunScriptMenuScreen extends AbstractContainerScreen<RunScriptMenuMenu> {
	/**
	 * Shared static map, so a new screen overwrites the widget entries left by the previous one.
	 */
	private final static HashMap<String, Object> guistate = RunScriptMenuMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	EditBox command;
	Button button_save;

	public RunScriptMenuScreen(RunScriptMenuMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Passed to the background draw as both the drawn size and the texture size, so the whole
		// 400 by 166 image is drawn once.
		this.f_97726_ = 400;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("customgame:textures/screens/run_script_menu.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Background first, then the parent's drawing, the box and finally m_280072_, each over
		// the last; the box needs this explicit draw because it was added with m_7787_ rather than
		// m_142416_.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.command.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Tint reset to opaque white and blending on so transparent pixels of the image blend;
		// blending is switched off again so later draws are not blended.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// 256 is the Escape key
		if (key == 256) {
			// Comes before the focus test, so Escape still closes the screen while typing in the
			// box.
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// A focused box receives every key and its result is returned, so keys the parent screen
		// would act on go into the text.
		if (this.command.m_93696_())
			return this.command.m_7933_(key, scanCode, modifiers);
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
		// Ticks the box after the parent on each container tick.
		this.command.m_94120_();
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// Read before and restored after the super call, so typed text survives a resize even if
		// initialization rebuilds the box.
		String commandValue = this.command.m_94155_();
		super.m_6574_(minecraft, width, height);
		this.command.m_94144_(commandValue);
	}

	/**
	 * Empty override, so this drawing step of the parent draws nothing on this screen.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Shows the hint text only while the box is empty
		this.command = new EditBox(this.f_96547_, this.f_97735_ + 11, this.f_97736_ + 8, 376, 18, Component.m_237115_("gui.customgame.run_script_menu.command")) {
			@Override
			public void m_94164_(String text) {
				super.m_94164_(text);
				if (m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.run_script_menu.command").getString());
				else
					this.m_94167_(null);
			}

			@Override
			public void m_94192_(int pos) {
				super.m_94192_(pos);
				if (m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.run_script_menu.command").getString());
				else
					this.m_94167_(null);
			}
		};
		// Needed because the two overrides run only on a text change, so a new empty box would
		// otherwise show no hint.
		this.command.m_94167_(Component.m_237115_("gui.customgame.run_script_menu.command").getString());
		this.command.m_94199_(32767);
		// Keys "text:command" and "button:button_save" make the widgets reachable through the
		// menu's map.
		guistate.put("text:command", this.command);
		this.m_7787_(this.command);
		button_save = Button.m_253074_(Component.m_237115_("gui.customgame.run_script_menu.button_save"), e -> {
			// Only button id 0 and the coordinates are sent, not the box text; the handler also
			// runs locally with the same values.
			CustomgameMod.PACKET_HANDLER.sendToServer(new RunScriptMenuButtonMessage(0, x, y, z));
			RunScriptMenuButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 343, this.f_97736_ + 34, 46, 20).m_253136_();
		guistate.put("button:button_save", button_save);
		this.m_142416_(button_save);
	}
}
