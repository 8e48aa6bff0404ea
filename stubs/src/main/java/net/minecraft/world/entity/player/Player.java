// Stand-in for Minecraft 1.20.1, written for the customgame mod: a player with an inventory, a permission level and an open menu.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
	public final InventoryMenu f_36095_ = new InventoryMenu();
	public AbstractContainerMenu f_36096_ = f_36095_;
	private final Inventory inventory = new Inventory(this);
	private final String name;
	private int permissionLevel;

	protected Player(Level level, String name) {
		super(level);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public void setPermissionLevel(int permissionLevel) {
		this.permissionLevel = permissionLevel;
	}

	@Override
	public int getPermissionLevel() {
		return permissionLevel;
	}

	@Override
	protected double getEyeHeight() {
		// Fixed at the standing height; a Minecraft player's eyes drop when crouching or swimming.
		return 1.62;
	}

	public abstract void m_5661_(Component message, boolean overlay);

	public void m_6915_() {
		f_36096_ = f_36095_;
	}
}
