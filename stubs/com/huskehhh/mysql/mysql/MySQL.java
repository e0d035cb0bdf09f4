// Stand-in for Huskehhh's MySQL helper: one JDBC connection to a MySQL or MariaDB database
package com.huskehhh.mysql.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQL
{
    private final String url, user, password;
    private Connection connection;

    public MySQL(String hostname, String port, String database, String user, String password)
    {
        this.url = "jdbc:mysql://" + hostname + ":" + port + "/" + database;
        this.user = user;
        this.password = password;
    }

    public Connection openConnection() throws SQLException, ClassNotFoundException
    {
        if (connection == null || connection.isClosed())
        {
            Class.forName("com.mysql.cj.jdbc.Driver");
            connection = DriverManager.getConnection(url, user, password);
        }
        return connection;
    }

    public Connection getConnection()
    {
        return connection;
    }

    public void closeConnection() throws SQLException
    {
        if (connection != null)
        {
            connection.close();
        }
    }
}
