package app.core;

/**
 * Abstraction of VectorPath
 */
public abstract class PathBase extends VectorNode {

    /**
     * Android path's name
     */
    public String pathName;

    /**
     * Android path's data
     */
    public PathNode[] pathData;

    public int flags;

    public PathBase() {
        this.pathData = null;

        this.flags = 0;
    }

    /**
     * Copies the name, the flags and the nodes.
     */
    public PathBase(PathBase copy) {
        this.pathName = copy.pathName;
        this.flags = copy.flags;
        this.pathData = PathNodeUtils.copyNodes(copy.pathData);
    }

    public PathNode[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }


    /**
     * Update the current path data as a whole.
     *
     * @param nodesList the new set of nodes to represent a path.
     */
    public void setPathData(PathNode[] nodesList) {
        // The in-place loop sizes itself by nodesList, so it depends on canMorph passing only when
        // the node count and each params length match pathData.
        if (!PathNodeUtils.canMorph(pathData, nodesList)) {
            pathData = PathNodeUtils.copyNodes(nodesList);
        } else {
            // The two sets are matching, so only sync up the actual values instead of creating
            // new object instances.
            PathNode[] target = pathData;
            for (int i = 0; i < nodesList.length; i++) {
                target[i].type = nodesList[i].type;
                for (int j = 0; j < nodesList[i].params.length; j++) {
                    target[i].params[j] = nodesList[i].params[j];
                }
            }
        }
    }
}
