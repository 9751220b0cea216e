/*
 * Own-issued invoice queries for CoreBaseDAO: a per-item report of invoices in a date range for
 * one company, and the total invoiced value of a single emission date.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.NotaFiscalPropria;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAONotaFiscalPropria extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return NotaFiscalPropria.class;
	}

	public Object getItensNotaPropriaIMASICCA(Date dataInicial, Date dataFinal, Empresa empresa){
		Session s = CoreBdUtil.getInstance().getSession();
		// Yields one map per invoice item with an active product; dotted paths become inner joins,
		// so items lacking a defensivo, client address or city are left out. Each municipality
		// code concatenates the state IBGE code with the city IBGE code.
		Query q = s.createQuery("SELECT n.empresa.pessoa.complemento.cnpj AS CNPJ, " +
								"n.naturezaOperacao.entradaSaida AS TIPO_MOVIMENTACAO, " +
								"n.numeroNota AS NUMERO_NOTA, " +
								"n.serie AS SERIE_NOTA, " +
								"n.dataEmissaoNota AS DATA_ENTRADA_SAIDA, " +
								"n.unidadeFatCliente.cliente.pessoa.nome AS RAZAO_SOCIAL, " +
								"n.unidadeFatCliente.cliente.pessoa.complemento.cnpj AS CPF_CNPJ, " +
								"n.unidadeFatCliente.cliente.pessoa.endereco.logradouro AS ENDERECO, " +
								"CONCAT(n.unidadeFatCliente.cliente.pessoa.endereco.cidade.uf.codIbge, " +
								"n.unidadeFatCliente.cliente.pessoa.endereco.cidade.codIbge) AS CODIGO_MUNICIPIO, " +
								"n.unidadeFatCliente.descricao AS NOME_PROPRIEDADE, " +
								"n.unidadeFatCliente.inscricaoEstadual AS INSCRICAO_ESTADUAL_PROPRIEDADE, " +
								"CONCAT(n.unidadeFatCliente.endereco.cidade.uf.codIbge, " +
								"n.unidadeFatCliente.endereco.cidade.codIbge) AS CODIGO_MUNICIPIO_PROPRIEDADE, " +
								"i.produto.defensivo.numeroRegMAPA AS NR_REGISTRO_AGROTOXICO_MAPA, " +
								"i.quantidadeTotal AS QUANTIDADE, " +
								"i.produto.defensivo.embalagem AS EMBALAGEM " +
								"FROM NotaFiscalPropria n " +
								"INNER JOIN n.itensNotaPropria i " +
								"WHERE n.dataEmissaoNota BETWEEN :dataInicial AND :dataFinal " +
								"AND n.empresa = :empresa " +
								"AND i.produto.ativo = 1");
		// setDate binds only the date part of the range bounds.
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	public Double searchMeiosPagamento (Date data) {

		Query query = CoreBdUtil.getInstance()
				.getSession()
				.createQuery("select sum(n.valoresNfPropria.valorTotal) as VALOR_TOTAL from NotaFiscalPropria n "
						     +"where n.dataEmissaoNota = :data ");
				query.setDate("data", data);
		
		return (Double) query.uniqueResult();
	}
}
