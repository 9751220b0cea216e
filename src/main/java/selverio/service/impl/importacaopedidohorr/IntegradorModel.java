package selverio.service.impl.importacaopedidohorr;

import java.sql.ResultSet;

/**
 * One SQL command for an outside database: its text, its kind (ConstantsTipoComandoBD), the
 * database it is meant for (ConstantsIntegrador), the connection to use and, after it ran, the
 * rows of a query or the count of changed rows.
 */
public class IntegradorModel {

	private String comandoSql;
	private Short tipo;
	private Short mentorHorr;
	private AuxConnection auxConnection;
	/**
	 * Set only for a SELECT, as a disconnected row set that stays readable after the connection is
	 * closed.
	 */
	private ResultSet resultadosConsulta;
	/**
	 * Set only for commands other than SELECT; it stays null for a query.
	 */
	private Integer linhasAfetadas;

	public String getComandoSql() {
		return comandoSql;
	}

	public void setComandoSql(String comandoSql) {
		this.comandoSql = comandoSql;
	}

	public Short getTipo() {
		return tipo;
	}

	public void setTipo(Short tipo) {
		this.tipo = tipo;
	}

	public Short getMentorHorr() {
		return mentorHorr;
	}

	public void setMentorHorr(Short mentorHorr) {
		this.mentorHorr = mentorHorr;
	}

	public AuxConnection getAuxConnection() {
		return auxConnection;
	}

	public void setAuxConnection(AuxConnection auxConnection) {
		this.auxConnection = auxConnection;
	}

	public ResultSet getResultadosConsulta() {
		return resultadosConsulta;
	}

	public void setResultadosConsulta(ResultSet resultadosConsulta) {
		this.resultadosConsulta = resultadosConsulta;
	}

	public Integer getLinhasAfetadas() {
		return linhasAfetadas;
	}

	public void setLinhasAfetadas(Integer linhasAfetadas) {
		this.linhasAfetadas = linhasAfetadas;
	}
}
