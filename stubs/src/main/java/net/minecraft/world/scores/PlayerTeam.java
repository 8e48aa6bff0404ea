// Stand-in for Minecraft 1.20.1, written for the customgame mod: a scoreboard team.
package net.minecraft.world.scores;

public class PlayerTeam {
	private final String name;

	public PlayerTeam(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
