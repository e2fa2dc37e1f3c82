// Stand-in for Minecraft's server: a tick ticks the entities, then the tasks queued before.
package net.minecraft.server;

import java.util.*;
import net.minecraft.class_1309;

public class MinecraftServer {
    public int ticks;
    final List<Runnable> tasks = new ArrayList<>();
    public void execute(Runnable task) { tasks.add(task); }

    public void tick(List<class_1309> entities) {
        ticks++;
        entities.forEach(class_1309::method_5773);
        for (int n = tasks.size(); n > 0; n--) tasks.remove(0).run();
    }
}
