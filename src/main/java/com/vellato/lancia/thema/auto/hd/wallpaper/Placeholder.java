/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

class Placeholder {
}
