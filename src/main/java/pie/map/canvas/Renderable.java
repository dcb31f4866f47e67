/*
 * Lists renderable object kinds with their int codes and converts codes back into constants. Codes
 * cluster by kind: 0x01 and 0x02 for sets and nodes, 0x20 to 0x28 for tiles, 0x40 to 0x4A for
 * features, and 0x400 for user objects.
 */
package pie.map.canvas;

public enum Renderable {
    /**
     * Code 0 is also the fallback that valueOf(int) returns for any code it does not list.
     */
    Unknown(0x00000000),
    RenderSet(0x00000001),
    RenderNode(0x00000002),
    RenderTile(0x00000020),
    RenderVectorTile(0x00000021),
    RenderVertexTile(0x00000022),
    RenderLineTile(0x00000023),
    RenderRegionTile(0x00000024),
    RenderBuildingTile(0x00000025),
    RenderProxyTile(0x00000026),
    RenderLabelTile(0x00000027),
    RenderQuadLabelTile(0x00000028),
    RenderFeature(0x00000040),
    RenderPoint(0x00000041),
    RenderLine(0x00000042),
    RenderRegion(0x00000043),
    RenderText(0x00000044),
    RenderLabel(0x00000045),
    RenderCircle(0x00000046),
    RenderModel(0x00000047),
    RenderMarker(0x00000048),
    RenderPlot(0x00000049),
    RenderParticle(0x0000004A),
    RenderUser(0x00000400);
    private int value;
    private Renderable(int v){
        this.value =v;
    }
    public int getValue(){
        return this.value;
    }
    /**
     * Adds a lookup by code alongside the generated valueOf(String). Unlisted codes such as 0x03
     * or 0x29 map to Unknown rather than throwing.
     */
    public  static Renderable valueOf(int rValue){
        switch (rValue){
            case 0x00000000: return Unknown;
            case 0x00000001: return RenderSet;
            case 0x00000002: return RenderNode;
            case 0x00000020: return RenderTile;
            case 0x00000021: return RenderVectorTile;
            case 0x00000022:return RenderVertexTile;
            case 0x00000023:return RenderLineTile;
            case 0x00000024:return RenderRegionTile;
            case 0x00000025: return RenderBuildingTile;
            case 0x00000026:return RenderProxyTile;
            case 0x00000027:return RenderLabelTile;
            case 0x00000028:return RenderQuadLabelTile;
            case 0x00000040:return RenderFeature;
            case 0x00000041:return RenderPoint;
            case 0x00000042:return RenderLine;
            case 0x00000043:return RenderRegion;
            case 0x00000044:return RenderText;
            case 0x00000045:return RenderLabel;
            case 0x00000046:return RenderCircle;
            case 0x00000047:return RenderModel;
            case 0x00000048: return RenderMarker;
            case 0x00000049: return RenderPlot;
            case 0x0000004A: return  RenderParticle;
            case 0x00000400: return RenderUser;
            default:return Unknown;
        }
    }

    /**
     * Matches the exact code, not the group: RenderTile.isEquals(0x20) is true but
     * RenderTile.isEquals(0x21) is false.
     */
    public boolean isEquals(int value) {

        if (this.value	==value) {
            return true;
        }
        return false;
    }
}
