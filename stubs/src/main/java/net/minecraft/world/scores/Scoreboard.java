// Stand-in for Minecraft 1.20.1, written for the customgame mod: a level's teams by name.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class Scoreboard {
	private final Map<String, PlayerTeam> teams = new HashMap<>();

	public PlayerTeam m_83492_(String name) {
		if (teams.containsKey(name))
			throw new IllegalArgumentException("Team " + name + " already exists in this scoreboard");
		PlayerTeam team = new PlayerTeam(name);
		teams.put(name, team);
		return team;
	}

	@Nullable
	public PlayerTeam m_83489_(String name) {
		return teams.get(name);
	}

	public void m_83475_(PlayerTeam team) {
		teams.remove(team.getName());
	}
}
