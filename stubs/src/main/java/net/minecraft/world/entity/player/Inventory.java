// Stand-in for Minecraft 1.20.1, written for the customgame mod: a player's 36 slots.
package net.minecraft.world.entity.player;

import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	private static final int MAX_STACK_SIZE = 64;
	public final Player f_35978_;

	public Inventory(Player player) {
		super(36);
		this.f_35978_ = player;
	}

	/**
	 * Fills stacks of the same item first, then empty slots; what does not fit stays in stack.
	 */
	public boolean add(ItemStack stack) {
		for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++)
			for (int slot = 0; slot < getContainerSize() && !stack.m_41619_(); slot++) {
				ItemStack held = getItem(slot);
				if (pass == 0 ? held.m_41619_() || held.m_41720_() != stack.m_41720_() : !held.m_41619_())
					continue;
				int moved = Math.min(stack.getCount(), MAX_STACK_SIZE - held.getCount());
				ItemStack placed = new ItemStack(stack.m_41720_(), held.getCount() + moved);
				setItem(slot, placed);
				stack.shrink(moved);
			}
		return stack.m_41619_();
	}

	/**
	 * Removes up to maxCount matching items from these slots and from craftSlots, and says how
	 * many went.
	 */
	public int m_36022_(Predicate<ItemStack> predicate, int maxCount, Container craftSlots) {
		int removed = 0;
		for (Container container : new Container[] {this, craftSlots})
			for (int slot = 0; slot < container.getContainerSize() && removed < maxCount; slot++) {
				ItemStack stack = container.getItem(slot);
				if (stack.m_41619_() || !predicate.test(stack))
					continue;
				int taken = Math.min(stack.getCount(), maxCount - removed);
				stack.shrink(taken);
				removed += taken;
				if (stack.m_41619_())
					container.setItem(slot, ItemStack.f_41583_);
			}
		return removed;
	}
}
