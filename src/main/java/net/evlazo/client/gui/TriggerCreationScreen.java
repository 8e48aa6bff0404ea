/*
 * A container screen with one button over a 400 by 200 background image and no text input. The
 * constructor copies the world, block coordinates and player from the menu; initialization creates
 * the button at an offset from the screen's left and top, stores it in the menu's static guistate
 * map and adds it with m_142416_. A click sends a message with button id 0 and the coordinates to
 * the server and calls the same handler on the client.
 */
package net.evlazo.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.evlazo.CustomgameMod;
import net.evlazo.network.TriggerCreationButtonMessage;
import net.evlazo.world.inventory.TriggerCreationMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TriggerCreationScreen extends AbstractContainerScreen<TriggerCreationMenu> {
	/**
	 * Static map shared with the menu, so a new screen overwrites the entry a previous one stored
	 * under the same key.
	 */
	private final static HashMap<String, Object> guistate = TriggerCreationMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	Button button_a_block_is_broken;

	public TriggerCreationScreen(TriggerCreationMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Taller than the text-box screens; passed to the background draw as both drawn and
		// texture size, so the full 400 by 200 image is drawn once.
		this.f_97726_ = 400;
		this.f_97727_ = 200;
	}

	private static final ResourceLocation texture = new ResourceLocation("customgame:textures/screens/trigger_creation.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Background first, then the parent's drawing, then m_280072_ on top; the button is not
		// drawn here.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Opaque white tint and blending for the image's transparent pixels, disabled after the
		// draw so later drawing is unaffected.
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
			// Returns true so the key is consumed here; every other key goes straight to the
			// parent, as there is no text box.
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	/**
	 * Empty override, so the parent's version of this drawing step draws nothing here.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		button_a_block_is_broken = Button.m_253074_(Component.m_237115_("gui.customgame.trigger_creation.button_a_block_is_broken"), e -> {
			// Sends only button id 0 and the coordinates to the server, then runs the handler on
			// the client with the same values.
			CustomgameMod.PACKET_HANDLER.sendToServer(new TriggerCreationButtonMessage(0, x, y, z));
			TriggerCreationButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 10, this.f_97736_ + 6, 99, 20).m_253136_();
		guistate.put("button:button_a_block_is_broken", button_a_block_is_broken);
		this.m_142416_(button_a_block_is_broken);
	}
}
