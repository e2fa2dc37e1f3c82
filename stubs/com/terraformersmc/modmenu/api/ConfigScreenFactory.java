// Stand-in for Mod Menu's ConfigScreenFactory: makes a config screen over its parent screen.
package com.terraformersmc.modmenu.api;

public interface ConfigScreenFactory<S> { S create(Object parent); }
