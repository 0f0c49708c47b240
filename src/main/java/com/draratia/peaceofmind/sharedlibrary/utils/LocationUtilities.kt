package com.draratia.peaceofmind.sharedlibrary.utils

import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageGPS

/**
 * Greedy single-pass clustering of GPS points, in list order.
 */
class LocationUtilities(private val appLogger: AppLogger) {

    /**
     * Simple location clustering from a list of gps points.
     *
     * @param list the list of GPS points
     * @param minDistanceNewClusterMeters if the minimum average distance is less than this, cluster
     *
     * @return the list of clusters
     */
    fun convertGPSHistoryToClusters(
        list: List<DataMessageGPS>,
        minDistanceNewClusterMeters: Int
    ):
            ArrayList<ArrayList<DataMessageGPS>> {
        val listOfClusters = ArrayList<ArrayList<DataMessageGPS>>()
        // The first point always seeds cluster 0. An empty list gives no clusters.
        if (list.isEmpty()) return listOfClusters
        createNewLocationCluster(listOfClusters, list.first())
        // Each later point is placed once, so the result depends on input order.
        list.subList(1, list.size).forEach { it ->
            var bestClusterDistanceMeters = Double.MAX_VALUE
            var bestClusterIndex = 0 // default to cluster 0 which might be wrong, but always be a valid option
            for (jj in listOfClusters.indices) {
                // This is the average distance to every member, not to a centre point, and it
                // ignores altitude.
                val currentClusterDistance = getAvgDistBetweenPointAndListMeters(it, listOfClusters[jj])
                // Strict less-than keeps the earlier cluster when distances tie.
                if (currentClusterDistance < bestClusterDistanceMeters) {
                    bestClusterDistanceMeters = currentClusterDistance
                    bestClusterIndex = jj
                }
            }
            // A distance equal to the threshold starts a new cluster.
            if (bestClusterDistanceMeters < minDistanceNewClusterMeters) {
                listOfClusters[bestClusterIndex].add(it)
            } else {
                createNewLocationCluster(listOfClusters, it)
            }
        }
        return listOfClusters
    }

    /**
     * Local helper function to just create a new gps cluster with the given node
     */
    private fun createNewLocationCluster(
        listOfClusters: ArrayList<ArrayList<DataMessageGPS>>,
        firstNode: DataMessageGPS
    ) {
        val newCluster = ArrayList<DataMessageGPS>()
        newCluster.add(firstNode)
        listOfClusters.add(newCluster)
    }

    /**
     * Local helper function to just get the average distance between a point and a
     * list of other points, in meters
     */
    private fun getAvgDistBetweenPointAndListMeters(
        it: DataMessageGPS,
        list: ArrayList<DataMessageGPS>
    ): Double {
        var listDist = 0.0
        list.forEach { item -> listDist += getDistanceBetweenPointsMeters(item, it) }
        // Clusters are never empty here. The guard makes an empty list give 0.
        if (list.size != 0) {
            listDist /= list.size
        }
        return listDist
    }

}
