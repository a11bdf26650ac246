// Stand-in for Brigadier's ArgumentType (stubs/, not Mojang's code): parses one word, or the rest of the line when greedy.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface ArgumentType<T> {
    /**
     * Brigadier parses from a StringReader instead.
     */
    T parse(String text) throws CommandSyntaxException;

    default boolean greedy() {
        return false;
    }
}
