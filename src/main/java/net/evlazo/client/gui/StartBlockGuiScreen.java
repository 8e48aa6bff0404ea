/*
 * A container screen with one name text box and a save button over a 176 by 166 background image.
 * The constructor copies the world, block coordinates and player from the menu; initialization
 * builds the box and button at offsets from the screen's left and top and stores both in the
 * menu's static guistate map. Clicking save sends a message with button id 0 and the coordinates
 * to the server and runs the same handler on the client. Key, tick and resize overrides route keys
 * to the focused box, tick it and keep its text across a resize.
 */
package net.evlazo.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.evlazo.CustomgameMod;
import net.evlazo.network.StartBlockGuiButtonMessage;
import net.evlazo.world.inventory.StartBlockGuiMenu;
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

public class StartBlockGuiScreen extends AbstractContainerScreen<StartBlockGuiMenu> {
	/**
	 * Static map shared with the menu class, so each new screen replaces the entries a previous
	 * one stored.
	 */
	private final static HashMap<String, Object> guistate = StartBlockGuiMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	EditBox name;
	Button button_save;

	public StartBlockGuiScreen(StartBlockGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Narrower than the other screens; used for both the drawn size and the texture size, so
		// the full 176 by 166 image is drawn once.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("customgame:textures/screens/start_block_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Background, parent content, the box, then m_280072_, each over the last; the box is
		// drawn by hand because it was added with m_7787_ and the button with m_142416_.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.name.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Opaque white tint and blending for the image's transparency, switched off after the draw
		// so later drawing is not blended.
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
			// Checked before focus, so Escape closes the screen even while the box is focused.
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// A focused box gets every key and its result is returned, so keys the parent screen would
		// act on become text.
		if (this.name.m_93696_())
			return this.name.m_7933_(key, scanCode, modifiers);
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
		// The box is ticked after the parent each container tick.
		this.name.m_94120_();
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// Kept across the super call so typed text survives a resize even if initialization
		// rebuilds the box.
		String nameValue = this.name.m_94155_();
		super.m_6574_(minecraft, width, height);
		this.name.m_94144_(nameValue);
	}

	/**
	 * Empty override, so this drawing step of the parent draws nothing here.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Shows the hint text only while the box is empty
		this.name = new EditBox(this.f_96547_, this.f_97735_ + 16, this.f_97736_ + 8, 142, 18, Component.m_237115_("gui.customgame.start_block_gui.name")) {
			@Override
			public void m_94164_(String text) {
				super.m_94164_(text);
				if (m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.start_block_gui.name").getString());
				else
					this.m_94167_(null);
			}

			@Override
			public void m_94192_(int pos) {
				super.m_94192_(pos);
				if (m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.start_block_gui.name").getString());
				else
					this.m_94167_(null);
			}
		};
		// Initial hint, needed because the overrides only run on later text changes.
		this.name.m_94167_(Component.m_237115_("gui.customgame.start_block_gui.name").getString());
		this.name.m_94199_(32767);
		// Stored under "text:name" and "button:button_save" in the menu's map.
		guistate.put("text:name", this.name);
		this.m_7787_(this.name);
		button_save = Button.m_253074_(Component.m_237115_("gui.customgame.start_block_gui.button_save"), e -> {
			// Only button id 0 and the coordinates are sent, not the name text; the handler also
			// runs locally with the same values.
			CustomgameMod.PACKET_HANDLER.sendToServer(new StartBlockGuiButtonMessage(0, x, y, z));
			StartBlockGuiButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 114, this.f_97736_ + 34, 45, 20).m_253136_();
		guistate.put("button:button_save", button_save);
		this.m_142416_(button_save);
	}
}
