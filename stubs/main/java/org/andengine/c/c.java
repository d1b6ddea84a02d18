package org.andengine.c;

/** Stand-in for the game engine's second name for the entity type c_2. */
public interface c extends c_2 {
}
