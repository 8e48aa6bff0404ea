/*
 * Shows a 400 by 200 container screen with three buttons and no text boxes or labels. m_7856_
 * builds the buttons, stores each in the static guistate map shared with ActionCreationMenu, and
 * gives each a click handler that sends an ActionCreationButtonMessage through PACKET_HANDLER and
 * also calls handleButtonAction locally, both with the menu's x, y, z. The button id passed with
 * each message is the only value that tells the three actions apart.
 */
package net.evlazo.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.evlazo.CustomgameMod;
import net.evlazo.network.ActionCreationButtonMessage;
import net.evlazo.world.inventory.ActionCreationMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ActionCreationScreen extends AbstractContainerScreen<ActionCreationMenu> {
	/**
	 * Static and shared with the menu class; a rerun of m_7856_ replaces each "button:" entry with
	 * the newly built button.
	 */
	private final static HashMap<String, Object> guistate = ActionCreationMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	Button button_run_script;
	Button button_execute;
	Button button_activate_data;

	public ActionCreationScreen(ActionCreationMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 400;
		this.f_97727_ = 200;
	}

	private static final ResourceLocation texture = new ResourceLocation("customgame:textures/screens/action_creation.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Key code 256 is handled here by calling m_6915_ on f_96541_.f_91074_; all other keys go
		// straight to the superclass, since there are no text boxes to route to.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	/**
	 * An empty override: no labels are drawn, and the superclass version is not called.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Ids follow creation order, not screen position: run_script is 0 on row 33, execute is 1
		// on row 6 at the top, and activate_data is 2 on row 60, so moving a button does not
		// change the id it sends.
		this.button_run_script = Button.m_253074_(Component.m_237115_("gui.customgame.action_creation.button_run_script"), e -> {
			CustomgameMod.PACKET_HANDLER.sendToServer(new ActionCreationButtonMessage(0, x, y, z));
			ActionCreationButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 10, this.f_97736_ + 33, 99, 20).m_253136_();
		guistate.put("button:button_run_script", this.button_run_script);
		this.m_142416_(this.button_run_script);
		this.button_execute = Button.m_253074_(Component.m_237115_("gui.customgame.action_creation.button_execute"), e -> {
			CustomgameMod.PACKET_HANDLER.sendToServer(new ActionCreationButtonMessage(1, x, y, z));
			ActionCreationButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 10, this.f_97736_ + 6, 99, 20).m_253136_();
		guistate.put("button:button_execute", this.button_execute);
		this.m_142416_(this.button_execute);
		this.button_activate_data = Button.m_253074_(Component.m_237115_("gui.customgame.action_creation.button_activate_data"), e -> {
			CustomgameMod.PACKET_HANDLER.sendToServer(new ActionCreationButtonMessage(2, x, y, z));
			ActionCreationButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 10, this.f_97736_ + 60, 99, 20).m_253136_();
		guistate.put("button:button_activate_data", this.button_activate_data);
		this.m_142416_(this.button_activate_data);
	}
}
