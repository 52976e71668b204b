// Stand-in for Brigadier's ArgumentType: turns one word of a command line into the argument's value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /**
     * Brigadier's parse reads a StringReader and may throw CommandSyntaxException.
     */
    T parse(String word);
}
