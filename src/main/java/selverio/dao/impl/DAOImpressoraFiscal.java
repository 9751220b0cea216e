/*
 * Reads fiscal printer data through the CoreBdUtil session. It returns the closing records of one
 * printer within a date range, and a flat list of every printer's settings as maps keyed by
 * upper-case aliases.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ImpressoraFiscal;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOImpressoraFiscal extends CoreBaseDAO {

	public List findEncerramentosImpPeriodo(Date dataInicial, Date dataFinal, ImpressoraFiscal impressora) {

		// Both bounds of between are included, and setDate binds them as dates without a time of
		// day.
		String hql = "from EncerramentoDiaCaixaFiscal e where e.dataEncerramento between :dataInicial and :dataFinal and e.impressoraFiscal=:imp";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("imp", impressora);

		return q.list();

	}

	@Override
	public Class getVOClass() {
		return ImpressoraFiscal.class;
	}
	
	public Object findImpressorasFiscaisSincronizacaoDadosCupom() {
		String hql = "select "
				+ "un.identificador as ID_IMPRESSORA_FISCAL, "
				+ "un.serie as SERIE, "
				+ "un.possuiGuilhotina as POSSUI_GUILHOTINA, "
				+ "un.possuiGaveta as POSSUI_GAVETA, "
				+ "un.indicadorGavetaFechada as IND_GAVETA_FECHADA, "
				+ "un.mfAdicional as MF_ADICIONAL, "
				+ "un.tipoEcf as TIPO_ECF, "
				+ "un.marcaEcf as MARCA_ECF, "
				+ "un.modeloEcf as MODELO_ECF, "
				+ "un.versaoSoftwareEcf as VERSAO_SOFTWARE, "
				+ "un.dataInstSoftwareEcf as DATA_INST, "
				+ "un.nrSequencialEcf as NR_SEQUENCIAL "
				+ "from ImpressoraFiscal un";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		// Each row becomes a Map from an alias, such as SERIE or NR_SEQUENCIAL, to its value. The
		// declared return type is Object, but it holds the List from q.list().
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}
}
