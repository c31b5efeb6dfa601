// Stand-in for the LayaAir engine's runtime proxy interface (another maker's engine): the app calls none of
// its members, it only hands an implementation to the engine.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
