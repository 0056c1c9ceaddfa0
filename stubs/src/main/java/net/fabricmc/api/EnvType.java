package net.fabricmc.api;

/** Stand-in for Fabric Loader's side enum. */
public enum EnvType {
    CLIENT,
    SERVER
}
