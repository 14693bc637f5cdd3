// Stand-in for Minecraft's GoalSelector (the game can't be had here): goals by priority; each tick stops, starts and ticks them.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
    }

    public void m_25373_() {
        for (int i = 0; i < goals.size(); i++) {
            Entry e = goals.get(i);
            if (e.running && !e.goal.m_8045_())
                stop(e);
        }
        for (int i = 0; i < goals.size(); i++) {
            Entry e = goals.get(i);
            if (e.running || !free(e) || !e.goal.m_8036_())
                continue;
            for (Entry o : goals)
                if (o.running && shares(o, e))
                    stop(o);
            e.running = true;
            e.goal.m_8056_();
        }
        for (int i = 0; i < goals.size(); i++) {
            Entry e = goals.get(i);
            if (e.running)
                e.goal.m_8037_();
        }
    }

    // A goal may start when every running goal claiming one of its flags has a larger priority number.
    private boolean free(Entry e) {
        for (Entry o : goals)
            if (o.running && shares(o, e) && o.priority <= e.priority)
                return false;
        return true;
    }

    private static boolean shares(Entry a, Entry b) {
        for (Goal.Flag f : a.goal.flags)
            if (b.goal.flags.contains(f))
                return true;
        return false;
    }

    private static void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
