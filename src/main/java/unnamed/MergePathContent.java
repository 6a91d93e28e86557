/*
 * Builds one Path from the child shapes according to the merge mode. Merge appends every child
 * path, and the other modes run Path.op between the first child and the union of the rest. The
 * constructor throws below API 19. getPath writes into fields that are reused on every call.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.KITKAT)
class MergePathContent implements ContentItem2 {
    /**
     * These paths are reused. getPath always returns the same resultPath instance and overwrites
     * it on the next call.
     */
    private final Path firstPath = new Path();
    /**
     * otherPaths gathers the union of the children after the first, and firstPath holds the first
     * child's geometry.
     */
    private final Path otherPaths = new Path();
    private final Path resultPath = new Path();

    private final List<ContentItem2> children = new ArrayList<>();
    private final MergePathsSpec mergeMode;
    private final String name;

    MergePathContent(MergePathsSpec mode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
        }

        this.name = mode.getName();
        this.mergeMode = mode;
    }

    /**
     * Nodes that are not ContentItem2 are ignored.
     */
    void addChild(NamedNode child) {
        if (child instanceof ContentItem2)
            children.add((ContentItem2) child);
    }

    @Override
    public void link(List<NamedNode> path, List<NamedNode> siblings) {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).link(path, siblings);
        }
    }

    @Override
    public Path getPath() {
        resultPath.reset();

        // Add uses UNION, Intersect uses INTERSECT and ExcludeIntersections uses XOR. Subtract
        // uses REVERSE_DIFFERENCE, which removes the first child from the union of the others.
        switch (mergeMode.getMergeMode()) {
            case Merge:
                unionChildren();
                break;
            case Add:
                combineChildren(Path.Op.UNION);
                break;
            case Subtract:
                combineChildren(Path.Op.REVERSE_DIFFERENCE);
                break;
            case Intersect:
                combineChildren(Path.Op.INTERSECT);
                break;
            case ExcludeIntersections:
                combineChildren(Path.Op.XOR);
                break;
        }

        return resultPath;
    }

    @Override
    public String name() {
        return name;
    }

    private void unionChildren() {
        for (int i = 0; i < children.size(); i++) {
            resultPath.addPath(children.get(i).getPath());
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void combineChildren(Path.Op op) {
        // Build the union of all the children except the first.
        otherPaths.reset();
        firstPath.reset();
        // Shape groups add each inner path after applying the group's matrix. transform changes
        // the path the child returned in place.
        for (int i = children.size() - 1; i >= 1; i--) {
            ContentItem2 content = children.get(i);
            if (content instanceof ShapeGroupContent) {
                List<ContentItem2> pathContents = ((ShapeGroupContent) content).getPathContents();
                for (int j = pathContents.size() - 1; j >= 0; j--) {
                    Path path = pathContents.get(j).getPath();
                    path.transform(((ShapeGroupContent) content).getMatrix());
                    otherPaths.addPath(path);
                }
            } else {
                otherPaths.addPath(content.getPath());
            }
        }

        // Build the path of the first child.
        ContentItem2 firstContent = children.get(0);
        if (firstContent instanceof ShapeGroupContent) {
            List<ContentItem2> pathContents = ((ShapeGroupContent) firstContent).getPathContents();
            for (int i = 0; i < pathContents.size(); i++) {
                Path path = pathContents.get(i).getPath();
                path.transform(((ShapeGroupContent) firstContent).getMatrix());
                firstPath.addPath(path);
            }
        } else {
            // set copies the child's path into firstPath.
            firstPath.set(firstContent.getPath());
        }

        // Combine the first path with the union of the other paths.
        resultPath.op(firstPath, otherPaths, op);
    }
}
