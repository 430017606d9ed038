// Stands in for Firebase's ComponentRegistrarProcessor as named here (registry.ComponentWrapper); its
// processing step is HttpConnectionStack.wrapComponents, which is not declared here.
package registry;

public interface ComponentWrapper {
}
