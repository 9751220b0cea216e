/*
 * Reads ClienteFinancContSistemas data by chaveAcesso and records, at most once per access key,
 * version code and system code, a LogAtualizacaoVersaoCli built from the matching TipoBDVersao and
 * VersaoMentor.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.ClienteFinancContSistemas;
import selverio.model.vo.LogAtualizacaoVersaoCli;
import selverio.model.vo.TipoBDVersao;
import selverio.model.vo.VersaoMentor;

import org.hibernate.Query;

public class DAOClienteFinancContSistemas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ClienteFinancContSistemas.class;
	}


	/**
	 * Returns the tiposBD linked to the client whose chaveAcesso equals chave; an unknown key
	 * gives an empty list.
	 */
	public Object getTiposSistemasClienteChave(String chave) {

		String query = "select t"
				+ " from ClienteFinancContSistemas c"
				+ " inner join c.tiposBD t"					
				+ " where c.chaveAcesso = :chave";

		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);

		q.setString("chave", chave);

		return q.list();

	}

	public Object inserirLogAtualizacaoSistema(String chave, String codigoSistema, String codigoVersaoAtualizada) throws ExceptionDatabase{

		String query = "select l"
				+ " from LogAtualizacaoVersaoCli l"
				+ " inner join l.clienteFinancContato c"
				+ " inner join l.tipoBDVersao t"					
				+ " inner join l.versaoMentor v"					
				+ " where c.chaveAcesso = :chave and v.codigo = :codigo and t.codigoSistema = :codigoSistema";

		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);

		q.setString("chave", chave);
		// Both codes arrive as text, so a non-numeric or out-of-range value throws
		// NumberFormatException before the query runs.
		q.setInteger("codigo", Integer.valueOf(codigoVersaoAtualizada));
		q.setShort("codigoSistema",Short.valueOf(codigoSistema));	
		q.setMaxResults(1);

		LogAtualizacaoVersaoCli log = (LogAtualizacaoVersaoCli) q.uniqueResult();

		// A log is created only when none exists for this key, version and system, so repeated
		// calls insert one row; the result is true either way.
		if (log == null){
			log = new LogAtualizacaoVersaoCli();
			log.setChaveAcesso(chave);
			log.setClienteFinancContato((ClienteFinancContSistemas) findByCriteriaUniqueResult("chaveAcesso", chave, 0));
			log.setCodigoVersao(Integer.valueOf(codigoVersaoAtualizada));
			// getTipoBD and getVersaoMentor return null for an unknown code, and that null is
			// stored on the new log as is.
			log.setTipoBDVersao(getTipoBD(Short.valueOf(codigoSistema)));
			log.setVersaoMentor(getVersaoMentor(Integer.valueOf(codigoVersaoAtualizada)));
			saveOrUpdate(log);
		}

		return true;
	}


	private VersaoMentor getVersaoMentor(Integer codigo){
		String query = "select t"
				+ " from VersaoMentor t"
				+ " where t.codigo = :codigo";

		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);

		q.setInteger("codigo", codigo);
		q.setMaxResults(1);

		return (VersaoMentor) q.uniqueResult();

	}

	private TipoBDVersao getTipoBD(Short codigo){
		String query = "select t"
				+ " from TipoBDVersao t"
				+ " where t.codigoSistema = :codigo";

		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);

		q.setShort("codigo", codigo);
		q.setMaxResults(1);

		return (TipoBDVersao) q.uniqueResult();
	}

}
