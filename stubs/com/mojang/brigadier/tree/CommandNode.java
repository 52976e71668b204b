// Stand-in for Brigadier's CommandNode: a literal (no type) or an argument node, with its command,
// the requirement a source must meet to use it, and children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Command<S> command;
    private final Predicate<S> requirement;
    private final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return children;
    }

    public void addChild(CommandNode<S> node) {
        // A child whose name already exists is appended again, where Brigadier merges it into the
        // existing child.
        children.add(node);
    }

    /** Whether this node takes the word: a literal matches its name, an argument parses it into arguments. */
    public boolean parse(String word, Map<String, Object> arguments) {
        if (type == null) {
            return name.equals(word);
        }
        arguments.put(name, type.parse(word));
        return true;
    }
}
