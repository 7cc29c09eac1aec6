package app.editor

import androidx.compose.ui.unit.IntSize
import app.expression.eval.VariantConfig
import app.expression.eval.VariantRegistry
import app.publish2.AppStateHolder
import app.publish2.ComponentRepository
import app.publish2.ScriptRepository
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script

// Names the editor's code uses for members that exist under other names in the repositories and
// in FlowNode. A member added later under the same name takes precedence over these.

val ComponentRepository.favorites get() = favComponentsView
val ComponentRepository.library get() = systemComponentsView

/** Stores a component's node tree, variables and images. */
fun ComponentRepository.updateComponent(id: String, node: String, variants: List<VariantConfig>, images: List<String>) =
    updateVariants(id, node, variants, images)

val ScriptRepository.scripts get() = scriptListFlow

fun ScriptRepository.saveComponents(scriptId: String, mainComponent: Component, components: List<Component>) =
    updateScriptComponents(scriptId, mainComponent, components)

val AppStateHolder.markStatus get() = markFlow

/** Expanded in the tree view. */
var FlowNode.isExpanded: Boolean
    get() = isEnabledFlag
    set(value) = setEnabledFlag(value)

/** Marked on the canvas. */
val FlowNode.isActive: Boolean get() = isRunning

/** The node whose children are listed around this node: its parent. */
fun FlowNode.container(): FlowNode? = parent

/** The node new children go into when this node is opened: the node itself. */
fun FlowNode.insertContainer(): FlowNode = this
fun FlowNode.focusTarget(): FlowNode = this

/** The root of the tree, which counts the nodes of the whole tree. */
fun FlowNode.getCounter(): FlowNode = root
fun FlowNode.nodeCount(): Int = countNodes()

fun FlowNode.renameComponent(oldName: String, newName: String) = renameVariable(oldName, newName)

/** Checks delay, timeout and repeat settings of the subtree. */
fun FlowNode.checkVariants(variants: VariantRegistry) = collectTiming(variants)
fun FlowNode.updateVariants(variants: VariantRegistry) = collectTiming(variants)

/** Checks inputs (variables, scripts and components named, marker bounds) of the subtree. */
fun FlowNode.checkReferences(variants: VariantRegistry, scripts: List<Script>, components: List<Component>, screenSize: IntSize) =
    collectVariants(variants, scripts.map { it.name }, ArrayList(components.map { it.name }), screenSize)
fun FlowNode.updateReferences(variants: VariantRegistry, scripts: List<Script>, components: List<Component>, screenSize: IntSize) =
    checkReferences(variants, scripts, components, screenSize)

/** Checks the output variables of the subtree. */
fun FlowNode.checkLocalVariants(variants: VariantRegistry) = collectOutputs(variants)
fun FlowNode.updateLocalVariants(variants: VariantRegistry) = collectOutputs(variants)

/** Errors of the delay, timeout and repeat settings. */
val FlowNode.variantErrors get() = resolvedSettings
/** Errors of the inputs. */
val FlowNode.referenceErrors get() = inputErrors
/** Errors of the outputs. */
val FlowNode.localErrors get() = outputErrors

/** Re-reads the components the tree calls. */
fun FlowNode.refresh() = refreshAll()

val FlowNode.isDisabled: Boolean get() = disabled
fun FlowNode.getName(): String? = name
val FlowNode.nodeConfig get() = config

val app.publish2.UserSettingsHolder.userSettings get() = settingsFlow
