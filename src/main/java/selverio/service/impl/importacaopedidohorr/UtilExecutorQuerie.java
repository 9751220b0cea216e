package selverio.service.impl.importacaopedidohorr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import selverio.service.impl.importacaopedidohorr.constants.ConstantsTipoComandoBD;

/**
 * Runs the command of an IntegradorModel on its connection. A query's rows are copied into a
 * disconnected row set, so the connection is closed before the caller reads them; an update
 * stores the count of changed rows.
 */
public class UtilExecutorQuerie {

	public IntegradorModel realizarTransacoesBD(IntegradorModel model) throws SQLException, ClassNotFoundException {
		// Every command opens and closes its own connection, so no transaction spans two models.
		Connection connection = model.getAuxConnection().openConnection();
		try {
			Statement statement = connection.createStatement();
			try {
				// Only SELECT runs as a query. Any other tipo, null included, runs as an update.
				if (ConstantsTipoComandoBD.SELECT.equals(model.getTipo())) {
					ResultSet rs = statement.executeQuery(model.getComandoSql());
					// The rows are copied because the ResultSet is no longer usable once the
					// statement and connection below are closed.
					CachedRowSet resultados = RowSetProvider.newFactory().createCachedRowSet();
					resultados.populate(rs);
					rs.close();
					model.setResultadosConsulta(resultados);
				} else {
					model.setLinhasAfetadas(statement.executeUpdate(model.getComandoSql()));
				}
			} finally {
				// The statement and the connection are closed in this order, even when the command
				// fails.
				statement.close();
			}
		} finally {
			connection.close();
		}
		return model;
	}
}
