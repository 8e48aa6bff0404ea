/*
 * Registers the /cg command tree with Brigadier each time Forge fires RegisterCommandsEvent, and
 * maps every full command path to exactly one static procedure call. Control goes from the
 * dispatcher into a leaf lambda, which reads the level from the command source and takes the
 * source's entity. When there is no entity and the level is a ServerLevel, it uses a Forge fake
 * player instead, then hands these to the procedure. Leaves with a name argument also pass the
 * whole command context so the procedure can read "name" itself, and four leaves also pass three
 * coordinates taken from the source. Every leaf returns 0, and the class keeps no state between
 * calls.
 */
package net.evlazo.command;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.evlazo.procedures.CgActionClearAllProcedure;
import net.evlazo.procedures.CgActionCreateProcedure;
import net.evlazo.procedures.CgActionDeleteProcedure;
import net.evlazo.procedures.CgActionDescriptionProcedure;
import net.evlazo.procedures.CgActionsListProcedure;
import net.evlazo.procedures.CgCreateGameProcedure;
import net.evlazo.procedures.CgDataChooseProcedure;
import net.evlazo.procedures.CgDataLinkProcedure;
import net.evlazo.procedures.CgGameListProcedure;
import net.evlazo.procedures.CgGameRemoveProcedure;
import net.evlazo.procedures.CgGroupClearAllProcedure;
import net.evlazo.procedures.CgGroupCreateProcedure;
import net.evlazo.procedures.CgGroupDeleteProcedure;
import net.evlazo.procedures.CgGroupListProcedure;
import net.evlazo.procedures.CgRunActionProcedure;
import net.evlazo.procedures.CgScriptClearAllProcedure;
import net.evlazo.procedures.CgScriptCreateProcedure;
import net.evlazo.procedures.CgScriptDeleteProcedure;
import net.evlazo.procedures.CgScriptDescriptionProcedure;
import net.evlazo.procedures.CgScriptListProcedure;
import net.evlazo.procedures.CgTriggerClearAllProcedure;
import net.evlazo.procedures.CgTriggerCreateProcedure;
import net.evlazo.procedures.CgTriggerDeleteProcedure;
import net.evlazo.procedures.CgTriggerDescriptionProcedure;
import net.evlazo.procedures.CgTriggersListProcedure;
import net.evlazo.procedures.DataBlockStatusGetProcedure;
import net.evlazo.procedures.DataBlockStatusSetActiveProcedure;
import net.evlazo.procedures.DataBlockStatusSetDisabledProcedure;
import net.evlazo.procedures.DataRemoveProcedure;
import net.evlazo.procedures.PregenProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CgCommand {
    /**
     * Builds the whole tree as one chained expression: each .then() adds a child to the builder it
     * is called on, so only the closing parentheses decide nesting. The branches directly under cg
     * are Data, Name, Script, Actions, Group and Trigger. A misplaced parenthesis silently moves a
     * subcommand under a different parent and still compiles, so count them when adding a leaf.
     */
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // The requirement is attached to the root cg node only. Brigadier neither suggests nor
        // runs the children of a node whose predicate fails, so this one check of m_6761_ with 3
        // gates every subcommand below it.
        event.getDispatcher().register((net.minecraft.commands.Commands.m_82127_("cg").requires(s -> s.m_6761_(3)))
                .then(net.minecraft.commands.Commands.m_82127_("Data")
                .then(net.minecraft.commands.Commands.m_82127_("StatusSet")
                .then(net.minecraft.commands.Commands.m_82127_("Active")
                .executes(arguments ->
                {
                    // This prologue is repeated in every leaf. The level comes from Forge's
                    // getUnsidedLevel on the source.
                    Level world = arguments.getSource().getUnsidedLevel();
                    // The source has no entity when the command comes from something like the
                    // server console or a command block, so entity can be null here.
                    Entity entity = arguments.getSource().m_81373_();
                    // If the level is not a ServerLevel, no fake player is made and the procedure
                    // receives a null entity.
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    // Reached by /cg Data StatusSet Active; the procedure gets only the level and
                    // the entity, because this path takes no arguments.
                    DataBlockStatusSetActiveProcedure.execute(world, entity);
                    // Brigadier treats the returned int as the command's result. It is 0 here
                    // whatever the procedure did, so callers reading the result can't tell success
                    // from failure.
                    return 0;
                }))
                .then(net.minecraft.commands.Commands.m_82127_("Disabled")
                .executes(arguments ->
                {
                    // Sibling of Active under the same StatusSet builder, reached by /cg Data
                    // StatusSet Disabled.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    // Passes the same pair as Active; the two leaves differ only in which
                    // procedure they call.
                    DataBlockStatusSetDisabledProcedure.execute(world, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("StatusGet")
                .executes(arguments ->
                {
                    // StatusGet hangs directly off Data, not off StatusSet, because the
                    // parentheses that close the Disabled leaf also close the StatusSet branch.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    DataBlockStatusGetProcedure.execute(world, entity);
                    return 0;
                }))
                .then(net.minecraft.commands.Commands.m_82127_("CreateSlot")
                .executes(arguments ->
                {
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    // PregenProcedure receives only the entity. Here the level serves only for the
                    // fake-player fallback, so from the console a ServerLevel still yields a fake
                    // player rather than null.
                    PregenProcedure.execute(entity);
                    return 0;
                }))
                .then(net.minecraft.commands.Commands.m_82127_("Delete")
                .executes(arguments ->
                {
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    // Reached by /cg Data Delete with no argument, so the procedure must work out
                    // what to remove from the level and the entity alone.
                    DataRemoveProcedure.execute(world, entity);
                    return 0;
                }))
                .then(net.minecraft.commands.Commands.m_82127_("Choose")
                .executes(arguments ->
                {
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    // Reached by /cg Data Choose; like its Data siblings it takes no typed
                    // argument.
                    CgDataChooseProcedure.execute(world, entity);
                    return 0;
                }))
                .then(net.minecraft.commands.Commands.m_82127_("Link")
                .executes(arguments ->
                {
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    // Link is the last child of Data; the parentheses after this leaf close the
                    // Data branch and return to the cg root.
                    CgDataLinkProcedure.execute(world, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("Name").then(net.minecraft.commands.Commands.m_82127_("Set")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.string())
                .executes(arguments ->
                {
                    // Reached by /cg Name Set <name>. string() accepts either one unquoted word or
                    // a quoted phrase, so /cg Name Set "My Game" yields the name My Game.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    // Set dispatches to CgCreateGameProcedure and passes the context so that
                    // procedure reads "name" itself; renaming the argument above would break that
                    // lookup.
                    CgCreateGameProcedure.execute(world, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("Get")
                    .executes(arguments ->
                    {
                        Level world = arguments.getSource().getUnsidedLevel();
                        Entity entity = arguments.getSource().m_81373_();
                        if (entity == null && world instanceof ServerLevel _level)
                            entity = FakePlayerFactory.getMinecraft(_level);

                        // /cg Name Get takes no argument and calls CgGameListProcedure.
                        CgGameListProcedure.execute(world, entity);
                        return 0;
                    }))
                    .then(net.minecraft.commands.Commands.m_82127_("Remove")
                    .executes(arguments ->
                    {
                        Level world = arguments.getSource().getUnsidedLevel();
                        Entity entity = arguments.getSource().m_81373_();
                        if (entity == null && world instanceof ServerLevel _level)
                            entity = FakePlayerFactory.getMinecraft(_level);

                        // Unlike the Remove leaves under Script and Group, /cg Name Remove takes
                        // no name; CgGameRemoveProcedure gets only the level and entity.
                        CgGameRemoveProcedure.execute(world, entity);
                        return 0;
                    })))
                .then(net.minecraft.commands.Commands.m_82127_("Script")
                .then(net.minecraft.commands.Commands.m_82127_("Create")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.string())
                .executes(arguments ->
                {
                    Level world = arguments.getSource().getUnsidedLevel();
                    // These three leaf lines read the source's m_81371_() three times, once per
                    // component, and pass the doubles on unchanged as x, y and z. The same pattern
                    // appears in Actions ForceRun, Actions Create and Trigger Create.
                    double x = arguments.getSource().m_81371_().m_7096_();
                    double y = arguments.getSource().m_81371_().m_7098_();
                    double z = arguments.getSource().m_81371_().m_7094_();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    // Script Create is one of the four leaves passing both coordinates and the
                    // context, in the order level, x, y, z, context, entity.
                    CgScriptCreateProcedure.execute(world, x, y, z, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("Remove")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.string())
                .executes(arguments ->
                {
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    // Script Remove also uses string(), so any name Script Create could accept,
                    // including a quoted one with spaces, can be typed here.
                    CgScriptDeleteProcedure.execute(world, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("List")
                .executes(arguments ->
                {
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    // /cg Script List passes no context, since there is no argument to read.
                    CgScriptListProcedure.execute(world, entity);
                    return 0;
                }))
                .then(net.minecraft.commands.Commands.m_82127_("DetailedDescription")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.word())
                .executes(arguments ->
                {
                    // word() accepts only one unquoted token with no spaces or quotes. /cg Script
                    // DetailedDescription intro parses, but a quoted two-word name does not reach
                    // this handler.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgScriptDescriptionProcedure.execute(world, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("ClearAll")
                .executes(arguments ->
                {
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    // ClearAll closes the Script branch; the handler itself asks for no
                    // confirmation and passes no argument.
                    CgScriptClearAllProcedure.execute(world, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("Actions")
                .then(net.minecraft.commands.Commands.m_82127_("ForceRun")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.word())
                .executes(arguments ->
                {
                    // Reached by /cg Actions ForceRun <name>, where name is a word() token. It
                    // also passes coordinates, so the run can use the source's position.
                    Level world = arguments.getSource().getUnsidedLevel();
                    double x = arguments.getSource().m_81371_().m_7096_();
                    double y = arguments.getSource().m_81371_().m_7098_();
                    double z = arguments.getSource().m_81371_().m_7094_();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgRunActionProcedure.execute(world, x, y, z, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("Create")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.string())
                .executes(arguments ->
                {
                    // Actions Create takes its name with string(), while the Remove and
                    // DetailedDescription leaves in this branch take word(), so they accept a
                    // narrower set of typed names.
                    Level world = arguments.getSource().getUnsidedLevel();
                    double x = arguments.getSource().m_81371_().m_7096_();
                    double y = arguments.getSource().m_81371_().m_7098_();
                    double z = arguments.getSource().m_81371_().m_7094_();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgActionCreateProcedure.execute(world, x, y, z, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("Remove")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.word())
                .executes(arguments ->
                {
                    // /cg Actions Remove <name>; the procedure reads the word() argument from the
                    // context.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgActionDeleteProcedure.execute(world, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("ClearAll")
                .executes(arguments ->
                {
                    // Actions ClearAll takes no argument, unlike the Remove leaf that takes a
                    // name.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgActionClearAllProcedure.execute(world, entity);
                    return 0;
                }))
                .then(net.minecraft.commands.Commands.m_82127_("List")
                .executes(arguments ->
                {
                    // /cg Actions List hands only the level and entity to CgActionsListProcedure.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgActionsListProcedure.execute(world, entity);
                    return 0;
                }))
                .then(net.minecraft.commands.Commands.m_82127_("DetailedDescription")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.word())
                .executes(arguments ->
                {
                    // DetailedDescription is the last child of Actions; the four closing
                    // parentheses after it end the exec, the argument, this literal and the
                    // Actions branch.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgActionDescriptionProcedure.execute(world, arguments, entity);
                    return 0;
                }))))
                .then(net.minecraft.commands.Commands.m_82127_("Group")
                .then(net.minecraft.commands.Commands.m_82127_("Create")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.string())
                .executes(arguments ->
                {
                    // Group Create and Group Remove both use string(), so a name accepted by one
                    // can always be typed into the other.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgGroupCreateProcedure.execute(world, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("Remove")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.string())
                .executes(arguments ->
                {
                    // /cg Group Remove <name>; CgGroupDeleteProcedure reads the name from the
                    // context passed below.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgGroupDeleteProcedure.execute(world, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("ClearAll")
                .executes(arguments ->
                {
                    // /cg Group ClearAll takes no argument.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgGroupClearAllProcedure.execute(world, entity);
                    return 0;
                }))
                .then(net.minecraft.commands.Commands.m_82127_("List")
                .executes(arguments ->
                {
                    // List is the last child of Group; the parentheses after it return to the cg
                    // root.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgGroupListProcedure.execute(world, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("Trigger")
                .then(net.minecraft.commands.Commands.m_82127_("Create")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.word())
                .executes(arguments ->
                {
                    // Trigger Create takes a word() name and, like Script Create, also reads the
                    // source's coordinates for its procedure.
                    Level world = arguments.getSource().getUnsidedLevel();
                    double x = arguments.getSource().m_81371_().m_7096_();
                    double y = arguments.getSource().m_81371_().m_7098_();
                    double z = arguments.getSource().m_81371_().m_7094_();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgTriggerCreateProcedure.execute(world, x, y, z, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("Remove")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.word())
                .executes(arguments ->
                {
                    // Both Trigger leaves that take a name use word(), so Create and Remove accept
                    // the same names.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgTriggerDeleteProcedure.execute(world, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("List")
                .executes(arguments ->
                {
                    // /cg Trigger List calls CgTriggersListProcedure with only the level and
                    // entity.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgTriggersListProcedure.execute(world, entity);
                    return 0;
                }))
                .then(net.minecraft.commands.Commands.m_82127_("DetailedDescription")
                .then(net.minecraft.commands.Commands.m_82129_("name", StringArgumentType.word())
                .executes(arguments ->
                {
                    // /cg Trigger DetailedDescription <name> passes the context for the word()
                    // argument.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);

                    CgTriggerDescriptionProcedure.execute(world, arguments, entity);
                    return 0;
                })))
                .then(net.minecraft.commands.Commands.m_82127_("ClearAll")
                .executes(arguments ->
                {
                    // ClearAll is the last leaf of the whole tree; the closing parentheses after
                    // it end the Trigger branch and the register call.
                    Level world = arguments.getSource().getUnsidedLevel();
                    Entity entity = arguments.getSource().m_81373_();
                    if (entity == null && world instanceof ServerLevel _level)
                        entity = FakePlayerFactory.getMinecraft(_level);
                    // Like every other leaf, it returns 0 after the procedure, whatever the
                    // procedure did.
                    CgTriggerClearAllProcedure.execute(world, entity);
                    return 0;
                }))));
    }
}
