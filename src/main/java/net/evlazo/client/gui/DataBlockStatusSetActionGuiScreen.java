/*
 * Builds a 400 by 200 container screen with three coordinate text boxes, two checkboxes and a save
 * button. m_7856_ creates the widgets, stores each in the static guistate map shared with
 * DataBlockStatusSetActionGuiMenu, and wires the button to send a
 * DataBlockStatusSetActionGuiButtonMessage with id 0 and the menu's x, y, z while also calling
 * handleButtonAction locally. Drawing, ticking, key routing and resize handling all reach the
 * boxes through the xc, yc and zc fields, so they depend on m_7856_ having run first.
 */
package net.evlazo.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.evlazo.CustomgameMod;
import net.evlazo.network.DataBlockStatusSetActionGuiButtonMessage;
import net.evlazo.world.inventory.DataBlockStatusSetActionGuiMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DataBlockStatusSetActionGuiScreen extends AbstractContainerScreen<DataBlockStatusSetActionGuiMenu> {
	/**
	 * Static and shared with the menu class, so all instances write to one map; keys such as
	 * "text:xc" hold the widget from the latest m_7856_ call.
	 */
	private final static HashMap<String, Object> guistate = DataBlockStatusSetActionGuiMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	EditBox xc;
	EditBox yc;
	EditBox zc;
	Checkbox coordinates;
	Checkbox status;
	Button button_save;

	public DataBlockStatusSetActionGuiScreen(DataBlockStatusSetActionGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Both values are passed twice each to m_280163_ in m_7286_, so the drawn area and the
		// texture size given there change together.
		this.f_97726_ = 400;
		this.f_97727_ = 200;
	}

	private static final ResourceLocation texture = new ResourceLocation("customgame:textures/screens/data_block_status_set_action_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		// m_280273_ comes first and m_280072_ last; the three edit boxes, added with m_7787_, are
		// drawn by hand between the superclass call and m_280072_, while the button and
		// checkboxes, added with m_142416_, are not drawn here.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.xc.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.yc.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.zc.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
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
		// Key code 256 is handled here by calling m_6915_ on f_96541_.f_91074_ and returning true,
		// before any box sees it.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// A key goes to the first box whose m_93696_ is true, checked as xc, yc, zc, and that
		// box's answer is returned directly; a false from it is returned without trying the
		// superclass.
		if (this.xc.m_93696_())
			return this.xc.m_7933_(key, scanCode, modifiers);
		if (this.yc.m_93696_())
			return this.yc.m_7933_(key, scanCode, modifiers);
		if (this.zc.m_93696_())
			return this.zc.m_7933_(key, scanCode, modifiers);
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	public void m_181908_() {
		// The superclass step runs first, then m_94120_ once on each box.
		super.m_181908_();
		this.xc.m_94120_();
		this.yc.m_94120_();
		this.zc.m_94120_();
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// The text is read before the superclass call and written back after it to whichever boxes
		// the fields hold then, so an xc of "-40" comes back as "-40".
		String xcValue = xc.m_94155_();
		String ycValue = yc.m_94155_();
		String zcValue = zc.m_94155_();
		super.m_6574_(minecraft, width, height);
		xc.m_94144_(xcValue);
		yc.m_94144_(ycValue);
		zc.m_94144_(zcValue);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Labels sit 10 px left of their boxes: 10 against xc at 20, 46 against 56, 82 against 92,
		// on row 60 beside boxes on row 61.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customgame.data_block_status_set_action_gui.label_x"), 10, 60, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customgame.data_block_status_set_action_gui.label_y"), 46, 60, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customgame.data_block_status_set_action_gui.label_z"), 82, 60, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Each text box shows its label as a hint while it is empty
		this.xc = new EditBox(this.f_96547_, this.f_97735_ + 20, this.f_97736_ + 61, 25, 18, Component.m_237115_("gui.customgame.data_block_status_set_action_gui.xc")) {
			@Override
			public void m_94164_(String text) {
				super.m_94164_(text);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.data_block_status_set_action_gui.xc").getString());
				else
					this.m_94167_(null);
			}

			@Override
			public void m_94192_(int cursorPosition) {
				super.m_94192_(cursorPosition);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.data_block_status_set_action_gui.xc").getString());
				else
					this.m_94167_(null);
			}
		};
		// The overrides act only on later calls, so the hint is set once here when the box is
		// created.
		this.xc.m_94167_(Component.m_237115_("gui.customgame.data_block_status_set_action_gui.xc").getString());
		this.xc.m_94199_(32767);
		guistate.put("text:xc", this.xc);
		this.m_7787_(this.xc);
		this.yc = new EditBox(this.f_96547_, this.f_97735_ + 56, this.f_97736_ + 61, 25, 18, Component.m_237115_("gui.customgame.data_block_status_set_action_gui.yc")) {
			@Override
			public void m_94164_(String text) {
				super.m_94164_(text);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.data_block_status_set_action_gui.yc").getString());
				else
					this.m_94167_(null);
			}

			@Override
			public void m_94192_(int cursorPosition) {
				super.m_94192_(cursorPosition);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.data_block_status_set_action_gui.yc").getString());
				else
					this.m_94167_(null);
			}
		};
		this.yc.m_94167_(Component.m_237115_("gui.customgame.data_block_status_set_action_gui.yc").getString());
		this.yc.m_94199_(32767);
		guistate.put("text:yc", this.yc);
		this.m_7787_(this.yc);
		this.zc = new EditBox(this.f_96547_, this.f_97735_ + 92, this.f_97736_ + 61, 25, 18, Component.m_237115_("gui.customgame.data_block_status_set_action_gui.zc")) {
			@Override
			public void m_94164_(String text) {
				super.m_94164_(text);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.data_block_status_set_action_gui.zc").getString());
				else
					this.m_94167_(null);
			}

			@Override
			public void m_94192_(int cursorPosition) {
				super.m_94192_(cursorPosition);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.data_block_status_set_action_gui.zc").getString());
				else
					this.m_94167_(null);
			}
		};
		this.zc.m_94167_(Component.m_237115_("gui.customgame.data_block_status_set_action_gui.zc").getString());
		this.zc.m_94199_(32767);
		guistate.put("text:zc", this.zc);
		this.m_7787_(this.zc);
		// A click sends id 0 with the menu's x, y, z through PACKET_HANDLER and calls
		// handleButtonAction on this side with the same arguments.
		this.button_save = Button.m_253074_(Component.m_237115_("gui.customgame.data_block_status_set_action_gui.button_save"), e -> {
			CustomgameMod.PACKET_HANDLER.sendToServer(new DataBlockStatusSetActionGuiButtonMessage(0, x, y, z));
			DataBlockStatusSetActionGuiButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 127, this.f_97736_ + 60, 46, 20).m_253136_();
		guistate.put("button:button_save", this.button_save);
		this.m_142416_(this.button_save);
		// Both checkboxes start unchecked (last argument false); coordinates sits on row 6 and
		// status on row 33, above the text boxes on row 61.
		this.coordinates = new Checkbox(this.f_97735_ + 10, this.f_97736_ + 6, 20, 20, Component.m_237115_("gui.customgame.data_block_status_set_action_gui.coordinates"), false);
		guistate.put("checkbox:coordinates", this.coordinates);
		this.m_142416_(this.coordinates);
		this.status = new Checkbox(this.f_97735_ + 10, this.f_97736_ + 33, 20, 20, Component.m_237115_("gui.customgame.data_block_status_set_action_gui.status"), false);
		guistate.put("checkbox:status", this.status);
		this.m_142416_(this.status);
	}
}
