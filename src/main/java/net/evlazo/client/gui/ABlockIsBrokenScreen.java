/*
 * Builds a 176 by 166 container screen with three short text boxes, one wider text box, two
 * checkboxes and a save button, all placed at offsets from f_97735_ and f_97736_. m_7856_ creates
 * every widget, stores each in the static guistate map shared with ABlockIsBrokenMenu, and wires
 * the button to send an ABlockIsBrokenButtonMessage with id 0 and the menu's x, y, z. The draw,
 * tick, key and resize methods then reach the four edit boxes through their fields, so they depend
 * on m_7856_ having filled those fields first; before that the fields are null.
 */
package net.evlazo.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.evlazo.CustomgameMod;
import net.evlazo.network.ABlockIsBrokenButtonMessage;
import net.evlazo.world.inventory.ABlockIsBrokenMenu;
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

public class ABlockIsBrokenScreen extends AbstractContainerScreen<ABlockIsBrokenMenu> {
	/**
	 * Static and taken from the menu class, so every instance of this screen and the menu share
	 * one map; each run of m_7856_ puts under the same keys, such as "text:coordx", so an entry
	 * always holds the widget from the latest run.
	 */
	private final static HashMap<String, Object> guistate = ABlockIsBrokenMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	EditBox coordx;
	EditBox coordy;
	EditBox coordz;
	EditBox name;
	Checkbox blocktype;
	Checkbox blockcoordinates;
	Button button_save;

	public ABlockIsBrokenScreen(ABlockIsBrokenMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Both values are also passed twice each to m_280163_ in m_7286_, so changing them changes
		// the drawn area and the texture size given there together.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("customgame:textures/screens/a_block_is_broken.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.coordx.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.coordy.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.coordz.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.name.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The colour is reset to 1,1,1,1 and blending is on only around the texture draw, then
		// switched off again so drawing that follows is not blended.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Key code 256 is handled here before any box sees it: m_6915_ is called on
		// f_96541_.f_91074_ and true is returned.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// A key goes to the first box whose m_93696_ is true, checked in the order coordx, coordy,
		// coordz, name, and that box's answer is returned as is; if coordy reports true but
		// returns false for the key, this method returns false and the superclass never gets the
		// key.
		if (this.coordx.m_93696_())
			return this.coordx.m_7933_(key, scanCode, modifiers);
		if (this.coordy.m_93696_())
			return this.coordy.m_7933_(key, scanCode, modifiers);
		if (this.coordz.m_93696_())
			return this.coordz.m_7933_(key, scanCode, modifiers);
		if (this.name.m_93696_())
			return this.name.m_7933_(key, scanCode, modifiers);
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	public void m_181908_() {
		// The superclass step runs first, then m_94120_ once on each of the four boxes per call.
		super.m_181908_();
		this.coordx.m_94120_();
		this.coordy.m_94120_();
		this.coordz.m_94120_();
		this.name.m_94120_();
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// The strings are read before the superclass call and written back after it; since the
		// fields are read again afterwards, whichever boxes they hold at that point get the saved
		// text, so a coordx of "12" comes back as "12".
		String coordxValue = coordx.m_94155_();
		String coordyValue = coordy.m_94155_();
		String coordzValue = coordz.m_94155_();
		String nameValue = name.m_94155_();
		super.m_6574_(minecraft, width, height);
		coordx.m_94144_(coordxValue);
		coordy.m_94144_(coordyValue);
		coordz.m_94144_(coordzValue);
		name.m_94144_(nameValue);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Each label sits 10 px left of its box: the x label at 6 against coordx at 16, y at 42
		// against 52, z at 78 against 88, on row 61 next to boxes on row 62.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customgame.a_block_is_broken.label_x"), 6, 61, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customgame.a_block_is_broken.label_y"), 42, 61, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customgame.a_block_is_broken.label_z"), 78, 61, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Each text box shows its label as a hint while it is empty
		this.coordx = new EditBox(this.f_96547_, this.f_97735_ + 16, this.f_97736_ + 62, 25, 18, Component.m_237115_("gui.customgame.a_block_is_broken.coordx")) {
			@Override
			public void m_94164_(String text) {
				super.m_94164_(text);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.coordx").getString());
				else
					this.m_94167_(null);
			}

			@Override
			public void m_94192_(int cursorPosition) {
				super.m_94192_(cursorPosition);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.coordx").getString());
				else
					this.m_94167_(null);
			}
		};
		// The overrides act only on later calls, so the hint is set once here when the box is
		// created.
		this.coordx.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.coordx").getString());
		this.coordx.m_94199_(32767);
		guistate.put("text:coordx", this.coordx);
		this.m_7787_(this.coordx);
		this.coordy = new EditBox(this.f_96547_, this.f_97735_ + 52, this.f_97736_ + 62, 25, 18, Component.m_237115_("gui.customgame.a_block_is_broken.coordy")) {
			@Override
			public void m_94164_(String text) {
				super.m_94164_(text);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.coordy").getString());
				else
					this.m_94167_(null);
			}

			@Override
			public void m_94192_(int cursorPosition) {
				super.m_94192_(cursorPosition);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.coordy").getString());
				else
					this.m_94167_(null);
			}
		};
		this.coordy.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.coordy").getString());
		this.coordy.m_94199_(32767);
		guistate.put("text:coordy", this.coordy);
		this.m_7787_(this.coordy);
		this.coordz = new EditBox(this.f_96547_, this.f_97735_ + 88, this.f_97736_ + 62, 25, 18, Component.m_237115_("gui.customgame.a_block_is_broken.coordz")) {
			@Override
			public void m_94164_(String text) {
				super.m_94164_(text);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.coordz").getString());
				else
					this.m_94167_(null);
			}

			@Override
			public void m_94192_(int cursorPosition) {
				super.m_94192_(cursorPosition);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.coordz").getString());
				else
					this.m_94167_(null);
			}
		};
		this.coordz.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.coordz").getString());
		this.coordz.m_94199_(32767);
		guistate.put("text:coordz", this.coordz);
		this.m_7787_(this.coordz);
		this.name = new EditBox(this.f_96547_, this.f_97735_ + 178, this.f_97736_ + 62, 43, 18, Component.m_237115_("gui.customgame.a_block_is_broken.name")) {
			@Override
			public void m_94164_(String text) {
				super.m_94164_(text);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.name").getString());
				else
					this.m_94167_(null);
			}

			@Override
			public void m_94192_(int cursorPosition) {
				super.m_94192_(cursorPosition);
				if (this.m_94155_().isEmpty())
					this.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.name").getString());
				else
					this.m_94167_(null);
			}
		};
		this.name.m_94167_(Component.m_237115_("gui.customgame.a_block_is_broken.name").getString());
		this.name.m_94199_(32767);
		guistate.put("text:name", this.name);
		this.m_7787_(this.name);
		// A click sends id 0 with the menu's x, y, z through PACKET_HANDLER and also calls
		// handleButtonAction directly on this side with the same arguments.
		this.button_save = Button.m_253074_(Component.m_237115_("gui.customgame.a_block_is_broken.button_save"), e -> {
			CustomgameMod.PACKET_HANDLER.sendToServer(new ABlockIsBrokenButtonMessage(0, x, y, z));
			ABlockIsBrokenButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 123, this.f_97736_ + 61, 45, 20).m_253136_();
		guistate.put("button:button_save", this.button_save);
		this.m_142416_(this.button_save);
		// Both checkboxes start unchecked (last argument false); blocktype sits on row 7 and
		// blockcoordinates on row 34, above the text boxes on row 62.
		this.blocktype = new Checkbox(this.f_97735_ + 6, this.f_97736_ + 7, 20, 20, Component.m_237115_("gui.customgame.a_block_is_broken.blocktype"), false);
		guistate.put("checkbox:blocktype", this.blocktype);
		this.m_142416_(this.blocktype);
		this.blockcoordinates = new Checkbox(this.f_97735_ + 6, this.f_97736_ + 34, 20, 20, Component.m_237115_("gui.customgame.a_block_is_broken.blockcoordinates"), false);
		guistate.put("checkbox:blockcoordinates", this.blockcoordinates);
		this.m_142416_(this.blockcoordinates);
	}
}
