// Stand-in for Minecraft 1.21.1's CommandManager (stubs/, not Mojang's code): the dispatcher, vanilla give, and Fabric's registration callback.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        dispatcher.register(method_9247("give")
                .requires(source -> source.method_9259(2))
                .then(method_9244("targets", class_2186.method_9305())
                        .then(method_9244("item", (ArgumentType<class_1799>) class_2170::parseItem)
                                .executes(context -> give(context, 1))
                                .then(method_9244("count", IntegerArgumentType.integer(1, Integer.MAX_VALUE))
                                        .executes(context -> give(context, IntegerArgumentType.getInteger(context, "count")))))));
        // The registry-access argument is null here; Fabric passes the server's registry access.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_5364.DEDICATED);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public void method_44252(class_2168 source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException exception) {
            source.method_9213(class_2561.method_43470(exception.getMessage()));
        }
    }

    /** An item id with optional components, e.g. mod:knife[enchantments={...}]; only enchantments are known. */
    private static class_1799 parseItem(String text) throws CommandSyntaxException {
        int bracket = text.indexOf('[');
        String id = bracket < 0 ? text : text.substring(0, bracket);
        class_1792 item = class_7923.field_41178.method_10223(class_2960.parse(id));
        if (item == class_1802.field_8162) {
            throw new CommandSyntaxException("Unknown item '" + id + "'");
        }
        class_1799 stack = new class_1799(item);
        if (bracket >= 0) {
            String component = text.substring(bracket + 1, text.length() - 1);
            if (!component.startsWith("enchantments=")) {
                throw new CommandSyntaxException("Unknown item component '" + component + "'");
            }
            // The value is stored as its raw text, unparsed; Minecraft parses it into an
            // enchantments component.
            stack.method_57379(class_9334.ENCHANTMENTS, component.substring("enchantments=".length()));
        }
        return stack;
    }

    private static int give(CommandContext<class_2168> context, int count) throws CommandSyntaxException {
        // One target and one stack of any count here; vanilla give takes several targets, splits
        // the count into full stacks and refuses more than a hundred stacks' worth.
        class_3222 target = class_2186.method_9315(context, "targets");
        class_1799 stack = context.getArgument("item", class_1799.class).method_7972();
        stack.setCount(count);
        class_1792 item = stack.method_7909();
        target.method_7270(stack);
        context.getSource().method_9226(() -> class_2561.method_43470("Gave " + count + " " + item + " to " + target.method_5477().getString()), true);
        return 1;
    }

    public enum class_5364 {
        DEDICATED
    }
}
