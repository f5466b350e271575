/*
 * Builds a weighted directed graph of one floor's map points and finds the cheapest route between
 * two of them with a Dijkstra-style search. planRoute reads a floor's points and connections from
 * LocalDao and wraps the points in a MapGraph. It then adds each connection through setEdge and
 * calls findShortestPath. loadMap fills that store beforehand by parsing the map.xml asset. Points
 * are matched by name, a point's position in the list is its row and column in the matrix, a zero
 * weight means no edge, and findShortestPath overwrites the start row of the matrix with the
 * distances it finds.
 */
package com.prirenia.hospitalmodule.util;

import android.content.Context;

import com.prirenia.basictools.LoadingDialog;
import com.prirenia.basictools.db.LocalDao;
import com.prirenia.basictools.mvp.model.hospital.ConnectPoint;
import com.prirenia.basictools.mvp.model.hospital.Floor;
import com.prirenia.basictools.mvp.model.hospital.Points;
import com.prirenia.basictools.utils.Prefs;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MapGraph {
    /**
     * Adjacency matrix indexed by positions in points; distances[a][b] is the weight of the edge
     * from a to b, and 0, the initial value, stands for no edge.
     */
    private double[][] distances;
    /**
     * The constructor replaces this list with the caller's list, so the caller's order fixes the
     * matrix indices.
     */
    private List<Points> points = new ArrayList<>();

    /**
     * The new matrix holds only zeros, so the graph starts with no edges until setEdge is called.
     */
    public MapGraph(List<Points> vertex) {      //初始化矩阵
        distances = new double[vertex.size()][vertex.size()];
        this.points = vertex;
    }

    //根据数据源设置两个顶点ab之间的距离
    public void setEdge(String a, String b, double distance) {
        // The weight lands in row a, column b. The edge runs only from a to b.
        int aIndex = -1, bIndex = -1;
        // The scan stops as soon as both names have matched.
        for (int i = 0; i < points.size() && (aIndex == -1 || bIndex == -1); i++) {    // 每个节点名称标记，以数据库id值标显示
            if (a.equals(points.get(i).getName())) {
                aIndex = i;
            }
            if (b.equals(points.get(i).getName())) {
                bIndex = i;
            }
        }
        // A name with no matching point leaves its index at -1 and raises the exception.
        if (aIndex == -1 || bIndex == -1 || aIndex > (points.size() - 1) || bIndex > (points.size() - 1)) {
            throw new IndexOutOfBoundsException("边的顶点不存在!");
        }
        // Calling again for the same pair overwrites the earlier weight, and a distance of 0 makes
        // the edge invisible to findShortestPath.
        this.distances[aIndex][bIndex] = distance;
    }

    /**
     * Returns the vertices from start to end in travel order, or an empty list when the end is not
     * reached. Example with edges A->B 2, B->C 3 and A->C 10, from A to C: B is marked first at 2,
     * costs[A][C] drops to 2+3=5 with predecessor B, C is marked at 5, and the backward walk gives
     * A, B, C.
     */
    public List<Points> findShortestPath(String startName, String endName) {
        List<Points> path = new ArrayList<>();

        int length = points.size();
        int endPoint = -2, startPoint = -1;
        // 获取顶点
        for (int i = 0, judge = 0; i < length; i++) {
            if (points.get(i).getName().equals(startName)) {
                startPoint = i;
                judge++;
            }
            if (points.get(i).getName().equals(endName)) {
                endPoint = i;
                judge++;
            }
            if (judge == 2) {
                break;
            }
        }
        // If either name is missing from the point list, the search stops with this exception.
        if (startPoint == -1 || endPoint == -2) {
            throw new RuntimeException("未找到起始顶点");
        }
        int[] s = new int[length];//已经找到最短路径的顶点
        double[][] costs = distances;//距离矩阵，与distances为同一数组，计算时会被修改
        int[] predecessors = new int[length];//各顶点在最短路径上的前驱顶点
        // Direct neighbours of the start get it as their predecessor, and every other point starts
        // at -1, which also ends the backward walk when the path is rebuilt.
        for (int i = 0; i < predecessors.length; i++) {
            if (distances[startPoint][i] > 0) {
                predecessors[i] = startPoint;
            } else {
                predecessors[i] = -1;
            }
        }
        // The start is marked first, so it is never picked as the nearest vertex or relaxed.
        s[startPoint] = 1;

        // Each pass marks one more vertex, so length passes are enough.
        for (int i = 0; i < length; i++) {
            double tempD = Double.MAX_VALUE;
            int tempIndex = 0;
            for (int j = 0; j < s.length; j++) {
                if (s[j] != 1) {  //在未标记的顶点中选出离起始顶点最近的顶点
                    // costs[startPoint][j] holds the best known distance from the start to j, and
                    // 0 means none is known yet, so zero entries are skipped.
                    if (startPoint != j && costs[startPoint][j] != 0 && costs[startPoint][j] < tempD) {
                        tempD = costs[startPoint][j];
                        tempIndex = j;
                    }
                }
            }
            // No unmarked point is reachable any more, so the rest stay without a route.
            if (tempD == Double.MAX_VALUE) {
                break;
            }
            s[tempIndex] = 1;                                  //如果标记数组中下标为1，代表对应的顶点已被包括在最短路径顶点集合里面

            //遍历当前顶点中间顶点距离其它顶点的Cost，如果该Cost加上起始顶点到中间顶点的距离小于起始顶点到其它顶点的Cost，表明该路径为最短路径
            for (int j = 0; j < s.length; j++) {
                if (s[j] != 1) {
                    // An edge from the newly marked vertex is taken if it beats the known distance
                    // or if j had no distance yet (0).
                    if (costs[tempIndex][j] != 0 && (costs[tempIndex][j] + tempD < costs[startPoint][j] || costs[startPoint][j] == 0)) {
                        costs[startPoint][j] = costs[tempIndex][j] + tempD;
                        predecessors[j] = tempIndex;
                    }
                }
            }
        }

        // 路径逆序入栈
        Stack<Points> stack = new Stack<>();
        for (int i = 0; i < length; i++) {
        }

        // A zero entry means the end was never reached, so the path stays empty; this also happens
        // when start and end are the same point, because the start's own entry is never relaxed
        // unless a self-edge was set.
        if (costs[startPoint][endPoint] != 0) {
            int temp = endPoint;
            // Following predecessors from the end back to the start visits the route in reverse,
            // and the stack restores start-to-end order.
            while (temp != -1) {
                stack.push(points.get(temp));
                temp = predecessors[temp];
            }
            while (!stack.isEmpty()) {
                path.add(stack.pop());
            }
        }
        return path;
    }

    /**
     * 最快路线计算方法
     */
    public static List<Points> planRoute(Context context, String startPoint, String endPoint, String floor) {
        List<Points> path = new ArrayList<>();
        List<Points> allPoints = new ArrayList<>();
        List<ConnectPoint> allConnectPoints = new ArrayList<>();
        // Only points and connections stored for the given floor are loaded, so a route never
        // leaves that floor.
        LocalDao dao = new LocalDao(context);
        allPoints.addAll(dao.queryPointsByFloor(floor));
        allConnectPoints.addAll(dao.queryConnectPointsByFloor(floor));
        MapGraph mapGraph = new MapGraph(allPoints);
        // Each connection becomes one directed edge from sPoint to ePoint, so travel in the other
        // direction needs its own connection; a name missing from the floor's points makes setEdge
        // throw.
        for (int i = 0; i < allConnectPoints.size(); i++) {
            mapGraph.setEdge(allConnectPoints.get(i).getsPoint(), allConnectPoints.get(i).getePoint(), allConnectPoints.get(i).getDistance());
        }
        // An unknown start or end name throws here, and an unreachable end gives an empty list.
        path = mapGraph.findShortestPath(startPoint, endPoint);
        return path;
    }

    /**
     * Rebuilds the stored points and connections from the bundled map.xml asset. The store is
     * cleared first, so a failed parse leaves only what was saved before the error. The
     * had_savepoint flag is set only after every floor parses, and the dialog is dismissed either
     * way.
     */
    public static void loadMap(Context context, LoadingDialog loadingDialog) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        LocalDao dao = new LocalDao(context);
        dao.clearPointData();
        try {
            DocumentBuilder builder = null;
            List<Floor> datas = new ArrayList<>();
            builder = factory.newDocumentBuilder();
            InputStream in = context.getAssets().open("map.xml");
            Document doc = builder.parse(in);
            NodeList floorList = doc.getElementsByTagName("floor");
            for (int i = 0; i < floorList.getLength(); i++) {
                Floor floor = new Floor();
                List<Points> points = new ArrayList<>();
                List<ConnectPoint> connectPoints = new ArrayList<>();
                System.out.println("=================下面开始遍历第" + (i + 1) + "本书的内容=================");
                Node floorNode = floorList.item(i);
                NamedNodeMap floorNodeMap = floorNode.getAttributes();
                // Every attribute value of the floor element is written to the floor in turn, so
                // the last attribute's value becomes the floor name.
                for (int m = 0; m < floorNodeMap.getLength(); m++) {
                    floor.setFloor(floorNodeMap.item(m).getNodeValue());
                }
                NodeList floorChildren = floorNode.getChildNodes();
                for (int k = 0; k < floorChildren.getLength(); k++) {
                    if (floorChildren.item(k).getNodeType() == Node.ELEMENT_NODE) {
                        NodeList mapMeta = floorChildren.item(k).getChildNodes();
                        // Each element grandchild becomes one Points record tagged with the floor,
                        // with its id, x and y attributes filling the name and coordinates; a
                        // non-integer x or y throws into the outer catch.
                        for (int j = 0; j < mapMeta.getLength(); j++) {
                            if (mapMeta.item(j).getNodeType() == Node.ELEMENT_NODE) {
                                NamedNodeMap nodeMap = mapMeta.item(j).getAttributes();
                                Points point = new Points();
                                point.setFloor(floor.getFloor());
                                for (int n = 0; n < nodeMap.getLength(); n++) {
                                    Node attr = nodeMap.item(n);
                                    if ("id".equals(attr.getNodeName())) {
                                        point.setName(attr.getNodeValue());
                                    }
                                    if ("x".equals(attr.getNodeName())) {
                                        point.setX(Integer.parseInt(attr.getNodeValue()));
                                    }
                                    if ("y".equals(attr.getNodeName())) {
                                        point.setY(Integer.parseInt(attr.getNodeValue()));
                                    }

                                }
                                // Each point is stored as soon as it is parsed, not at the end of
                                // its floor.
                                dao.replacePoint(point);
                                points.add(point);
                            }
                        }
                        // pathsTable text holds s_e_d entries separated by semicolons, with spaces
                        // and newlines removed first; for example P1_P2_12.5 gives a connection
                        // from P1 to P2 of length 12.5. A trailing semicolon adds no empty entry,
                        // because split drops trailing empty strings.
                        if ("pathsTable".equals(floorChildren.item(k).getNodeName())) {
                            String pt = floorChildren.item(k).getFirstChild().getNodeValue().replaceAll(" ", "").replaceAll("\n", "");
                            String[] connections = pt.split(";");
                            for (int n = 0; n < connections.length; n++) {
                                ConnectPoint connectPoint = new ConnectPoint();
                                // An entry with fewer than three parts throws
                                // ArrayIndexOutOfBoundsException, which ends the whole load in the
                                // catch block.
                                connectPoint.setsPoint(connections[n].split("_")[0]);
                                connectPoint.setePoint(connections[n].split("_")[1]);
                                connectPoint.setDistance(Double.parseDouble(connections[n].split("_")[2]));
                                connectPoint.setFloor(floor.getFloor());
                                dao.replaceConnectPoint(connectPoint);
                                connectPoints.add(connectPoint);
                            }
                        }
                        System.out.print("第" + (k + 1) + "个节点的节点名：" + floorChildren.item(k).getNodeName());
                        System.out.println("--节点值是：" + floorChildren.item(k).getFirstChild().getNodeValue());
                    }
                }
                floor.setPoints(points);
                floor.setConnectPoints(connectPoints);
                datas.add(floor);
            }
            in.close();
            // This is reached only if every floor parsed without an exception.
            Prefs.put(context, "had_savepoint", true);
            loadingDialog.dismiss();
        } catch (Exception e) {
            // Any failure, such as a missing asset or malformed XML, is only logged, and the flag
            // is not set by this call.
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }
}
