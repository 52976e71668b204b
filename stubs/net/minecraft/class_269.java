// Stand-in for Minecraft's Scoreboard (class_269): the server's teams by name, and the team each
// player name is on (one at a time).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> playerTeams = new HashMap<>();

    public class_268 method_1153(String teamName) {
        return teams.get(teamName);
    }

    public class_268 method_1164(String playerName) {
        return playerTeams.get(playerName);
    }

    public class_268 method_1171(String teamName) {
        if (teams.containsKey(teamName)) {
            throw new IllegalArgumentException("A team named " + teamName + " already exists");
        }
        class_268 team = new class_268(teamName);
        teams.put(teamName, team);
        return team;
    }

    public boolean method_1172(String playerName, class_268 team) {
        playerTeams.put(playerName, team);
        return true;
    }
}
