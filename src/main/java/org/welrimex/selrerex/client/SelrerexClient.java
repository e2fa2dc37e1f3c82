/*
 * Client-only entry point whose initializer is empty, so the client side adds no setup of its own.
 */
package org.welrimex.selrerex.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SelrerexClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
