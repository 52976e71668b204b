// Stand-in for Brigadier's CommandDispatcher: holds the registered command trees and runs a typed
// line by walking its literal and argument nodes, word by word (a quoted phrase is one word); a
// node whose requirement the source does not meet is passed over.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /** Runs the command that the line names; an unknown or incomplete line throws and says which. */
    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        Matcher words = WORD.matcher(input);
        while (words.find()) {
            String word = words.group(1) != null ? words.group(1) : words.group(2);
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren()) {
                // First match wins; Brigadier tries every child that parses.
                if (child.canUse(source) && child.parse(word, arguments)) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                // Brigadier throws CommandSyntaxException here, not IllegalArgumentException.
                throw new IllegalArgumentException("Unknown command or argument: " + input);
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw new IllegalArgumentException("Incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
