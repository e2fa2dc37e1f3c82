/*
 * Hooks the end of method_5773 on class_1309 on the server side to play one poof per death. While
 * method_6032 returns a positive value, the entity's UUID is cleared from PLAYED. Once it is zero
 * or below, the config is reread. The first tick on which deathTime reaches the threshold plays
 * the sound, either at once or after a chain of queued tasks, and marks the UUID so later ticks of
 * the same death do nothing.
 */
package com.selrerex.mixin;

import com.selrerex.SelreRex;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class MixinLivingEntity {

    @Shadow public int field_6213; // deathTime

    @Inject(method = "method_5773()V", at = @At("TAIL"))
    private void selrerex$tick(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_73183().method_8608()) return; // só no server
        if (self.method_6032() > 0.0F) { SelreRex.PLAYED.remove(self.method_5667()); return; } // só quando HP <= 0; vivo (respawn) toca de novo

        // Runs on every tick of a dead entity, even after it has played, so edits to the JSON file
        // take effect without a restart.
        SelreRex.reloadConfig(); // recarrega a config do disco

        int threshold = Math.max(0, SelreRex.CONFIG.deathTimeThreshold);
        UUID id = self.method_5667();
        if (SelreRex.PLAYED.contains(id)) return;

        // Quando atingir o threshold, toca (com boostRepeats e extra delay, se houver)
        if (field_6213 >= threshold) {
            class_3218 sw = (class_3218) self.method_73183();
            final double px = self.method_23317();
            // The height is halved, so a value of 1.8 places the sound 0.9 above method_23318.
            final double py = self.method_23318() + self.method_17682() * 0.5;
            final double pz = self.method_23321();

            int extra = Math.max(0, SelreRex.CONFIG.extraDelayTicks);
            if (extra == 0) {
                SelreRex.playPoof(sw, px, py, pz);
                SelreRex.PLAYED.add(id);
            } else {
                MinecraftServer server = sw.method_8503();
                int[] left = new int[]{extra};
                // The UUID is marked before scheduling so that ticks during the delay don't queue
                // a second chain.
                SelreRex.PLAYED.add(id);
                // reagenda a si mesma até esgotar o atraso
                server.execute(new Runnable() {
                    @Override public void run() {
                        // Each run decrements the counter and requeues itself. With extra = 2 the
                        // checks see 2, 1, then 0, so the poof plays on the third run, at the
                        // coordinates captured when the threshold was reached.
                        if (left[0]-- > 0) server.execute(this);
                        else {
                            SelreRex.playPoof(sw, px, py, pz);
                        }
                    }
                });
            }
        }
    }
}
