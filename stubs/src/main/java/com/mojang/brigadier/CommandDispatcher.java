// Stand-in for Brigadier's CommandDispatcher (stubs/, not Mojang's code): walks a line word by word down the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the line; a branch the source may not use is as if it were not there. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        String rest = input.strip();
        while (!rest.isEmpty()) {
            String word = rest.split(" ", 2)[0];
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            // Children are tried in the order they were added, and the first one that parses is
            // kept even if the rest of the line then fails; Brigadier prefers a matching literal
            // over arguments and also tries the other branches.
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                if (!child.canUse(source)) {
                    continue;
                }
                if (child instanceof LiteralArgumentBuilder<?> literal) {
                    if (literal.getLiteral().equals(word)) {
                        next = child;
                        break;
                    }
                } else if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    String text = argument.getType().greedy() ? rest : word;
                    try {
                        arguments.put(argument.getName(), argument.getType().parse(text));
                        next = child;
                        word = text;
                        break;
                    } catch (CommandSyntaxException exception) {
                        error = exception;
                    }
                }
            }
            if (next == null) {
                throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command");
            }
            node = next;
            rest = rest.substring(word.length()).strip();
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
